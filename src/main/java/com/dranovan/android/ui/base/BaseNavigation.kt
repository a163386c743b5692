/*
 * Destinations that BaseActivityViewModel emits through navigate. Each object is a single target
 * with no arguments.
 */
package com.dranovan.android.ui.base

sealed class BaseNavigation {
    object NavigateToAccountSetup : BaseNavigation()
    object NavigateToSupport : BaseNavigation()
    object NavigateToPlayStore : BaseNavigation()
    object NavigateToIRCode : BaseNavigation()
}
