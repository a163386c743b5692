/*
 * Events the base activity sends to BaseActivityViewModel.handleIntent. Only AppUpdateAvailable
 * carries data, which is its version code.
 */
package com.dranovan.android.ui.base

sealed class BaseIntents {
    object LoginTapped : BaseIntents()
    object SupportTapped : BaseIntents()
    object UpdateAppButtonTapped : BaseIntents()
    object CancelAppButtonTapped : BaseIntents()
    data class AppUpdateAvailable(val versionCode: Int) : BaseIntents()
    object Init : BaseIntents()
    object IRCodeIconTapped : BaseIntents()
}
