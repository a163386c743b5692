/*
 * Turns about-screen intents into view states and navigation events, each handled in its own
 * coroutine on viewModelScope. Version taps are counted in instance state, so the count carries
 * across intents for the life of the view model, while the token and advanced settings flags are
 * read from the repository each time they are needed.
 */
package com.dranovan.android.ui.about

import androidx.lifecycle.viewModelScope
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.ViewModelHelper
import com.dranovan.android.util.viewmodels.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AboutViewModel @Inject constructor(
  private val repository: NewsRepository,
  private val viewModelHelper: ViewModelHelper
) : BaseViewModel<AboutUIStates, AboutNavigation>(AboutUIStates.Initial) {

  /**
   * Taps since the dialog last opened; reset to 0 on the eighth, so taps 8, 16 and 24 each show
   * it.
   */
  private var versionClickCount = 0

  /**
   * Returns the launched Job so callers can join or cancel the handling.
   */
  fun handleIntent(intents: AboutIntents): Job {
    return viewModelScope.launch {
      when (intents) {
        AboutIntents.Init -> init()
        AboutIntents.VersionClicked -> handleVersionClicked()
        AboutIntents.BuildNotificationInfo -> handleNotificationInfo()
        AboutIntents.PrivacyPolicyTapped -> navigate(AboutNavigation.NavigateToPrivacyPolicy)
        AboutIntents.AboutTapped -> navigate(AboutNavigation.NavigateToAbout)
        AboutIntents.DmcaNoticeTapped -> navigate(AboutNavigation.NavigateToDmcaNotice)
        AboutIntents.DoNotSellMyDataTapped -> navigate(AboutNavigation.NavigateToDoNotSellMyData)
        AboutIntents.TermsOfUseTapped -> navigate(AboutNavigation.NavigateToTermsOfUse)
      }
    }
  }

  // Every eighth tap on the version shows the advanced settings dialog.
  internal fun handleVersionClicked() {
    versionClickCount++
    if (versionClickCount == 8) {
      versionClickCount = 0
      val showAdvancedSettings = repository.showAdvancedSettings()
      setViewState(AboutUIStates.ShowAdvanceSettingsDialog(showAdvancedSettings))
    }
  }

  fun init() {
    setViewState(AboutUIStates.BuildUI(viewModelHelper.appVersionName, viewModelHelper.alertsEnabled()))
  }

  internal fun handleNotificationInfo() {
    // The token is shown only when advanced settings are on and it is non-empty; an empty token
    // hides the info even with advanced settings on.
    if (repository.isAdvancedSettingEnabled() && (repository.firebaseToken.isNotEmpty())) {
      setViewState(AboutUIStates.ShowNotificationInfo(repository.firebaseToken))
    } else {
      setViewState(AboutUIStates.HideNotificationInfo)
    }
  }
}
