/*
 * Turns base-activity intents into navigation events, analytics logging and app-update
 * bookkeeping. handleIntent starts a coroutine in viewModelScope for each intent and dispatches it
 * with a when. The update dialog state is set only while handling Init, and only if the must-show
 * use case returns true. Both dialog buttons go through cancelAppUpdateUseCase, and the update
 * button does this before navigating to the Play Store.
 */
package com.dranovan.android.ui.base

import androidx.lifecycle.viewModelScope
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.domain.usecases.account.IsUserLoggedUseCase
import com.dranovan.android.domain.usecases.base.CancelAppUpdateUseCase
import com.dranovan.android.domain.usecases.base.MustToShowDialogAppUpdateUseCase
import com.dranovan.android.domain.usecases.base.SetAppUpdateAvailableUseCase
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.viewmodels.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BaseActivityViewModel @Inject constructor(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val cancelAppUpdateUseCase: CancelAppUpdateUseCase,
    private val mustToShowDialogAppUpdateUseCase: MustToShowDialogAppUpdateUseCase,
    private val setAppUpdateAvailableUseCase: SetAppUpdateAvailableUseCase,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel<BaseUIStates, BaseNavigation>(BaseUIStates.Init) {

    /**
     * Each call launches its own coroutine, so intents sent close together are not serialized. The
     * returned Job lets the caller join or cancel that one dispatch.
     */
    fun handleIntent(intents: BaseIntents): Job =
        viewModelScope.launch {
            when (intents) {
                is BaseIntents.LoginTapped -> iconLoginTapped()
                is BaseIntents.SupportTapped -> navigate(BaseNavigation.NavigateToSupport)
                is BaseIntents.AppUpdateAvailable -> handleUpdateAvailable(intents.versionCode)
                is BaseIntents.UpdateAppButtonTapped -> {
                    // The update button runs the same cancel use case as the cancel button before
                    // it navigates.
                    handleNotShowUpdateApp()
                    navigate(BaseNavigation.NavigateToPlayStore)
                }
                is BaseIntents.CancelAppButtonTapped -> handleNotShowUpdateApp()
                is BaseIntents.Init -> handleInit()
                is BaseIntents.IRCodeIconTapped -> {
                    analyticsManager.logIRCodeLaunchedEvent()
                    navigate(BaseNavigation.NavigateToIRCode)
                }
            }
        }

    private fun handleInit() {
        // If this returns false, no state is set, so the view state stays as it was, which is
        // BaseUIStates.Init at start.
        if (mustToShowDialogAppUpdateUseCase()) {
            setViewState(BaseUIStates.ShowAppUpdateDialog)
        }
    }

    private fun handleUpdateAvailable(versionCode: Int) {
        setAppUpdateAvailableUseCase(versionCode)
    }

    // Logged-in and logged-out users both go to account setup.
    private suspend fun iconLoginTapped() {
        when (isUserLoggedUseCase()) {
            is NewsResult.Error -> navigate(BaseNavigation.NavigateToAccountSetup)
            is NewsResult.Success -> navigate(BaseNavigation.NavigateToAccountSetup)
        }
    }

    private fun handleNotShowUpdateApp() {
        cancelAppUpdateUseCase()
    }
}
