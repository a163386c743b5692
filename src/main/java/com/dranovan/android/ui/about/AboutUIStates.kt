/*
 * States AboutViewModel publishes: Initial seeds the base class, BuildUI comes from init, the
 * notification pair from notification info, and the dialog from version taps.
 */
package com.dranovan.android.ui.about

sealed class AboutUIStates {
  object Initial : AboutUIStates()
  data class BuildUI(val appVersionName: String, val areAlertsEnabled: Boolean) : AboutUIStates()
  object HideNotificationInfo : AboutUIStates()
  data class ShowNotificationInfo(val notification: String) : AboutUIStates()
  data class ShowAdvanceSettingsDialog(val enabled: Boolean) : AboutUIStates()
}
