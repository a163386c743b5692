/*
 * Events the about screen passes to AboutViewModel.handleIntent; three change view state and the
 * five taps each trigger one navigation event.
 */
package com.dranovan.android.ui.about

sealed class AboutIntents {
    object Init : AboutIntents()
    object VersionClicked : AboutIntents()
    object BuildNotificationInfo : AboutIntents()
    object PrivacyPolicyTapped : AboutIntents()
    object TermsOfUseTapped : AboutIntents()
    object DmcaNoticeTapped : AboutIntents()
    object DoNotSellMyDataTapped : AboutIntents()
    object AboutTapped : AboutIntents()
}
