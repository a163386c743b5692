/*
 * Navigation targets AboutViewModel emits, one for each tapped link intent, passed to the base
 * class navigate call.
 */
package com.dranovan.android.ui.about

sealed class AboutNavigation {
  object NavigateToPrivacyPolicy : AboutNavigation()
  object NavigateToAbout : AboutNavigation()
  object NavigateToDmcaNotice : AboutNavigation()
  object NavigateToDoNotSellMyData : AboutNavigation()
  object NavigateToTermsOfUse : AboutNavigation()
}
