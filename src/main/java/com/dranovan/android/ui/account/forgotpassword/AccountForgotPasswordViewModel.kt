/*
 * Turns forgot-password intents into screen states, navigation and analytics events. Each intent
 * runs in its own coroutine on the view model scope. An OK tap shows loading, calls the use case
 * with the email, then shows either a general error or the boolean response, which is logged as an
 * analytics event first.
 */
package com.dranovan.android.ui.account.forgotpassword

import androidx.lifecycle.viewModelScope
import com.dranovan.android.analytics.GTM
import com.dranovan.android.domain.usecases.account.ForgotPasswordUseCase
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.viewmodels.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class AccountForgotPasswordViewModel @Inject constructor(
    private val forgotPasswordUseCase: ForgotPasswordUseCase,
) : BaseViewModel<AccountForgotPasswordUIStates, AccountForgotPasswordNavigation>(
    AccountForgotPasswordUIStates.Init,
) {
    /**
     * Returns the launched Job; nothing here cancels an earlier request, so two quick taps start
     * two use case calls.
     */
    fun handleIntent(intents: AccountForgotPasswordIntents) = viewModelScope.launch {
        when (intents) {
            AccountForgotPasswordIntents.TrackScreen -> {
                trackScreen()
            }

            AccountForgotPasswordIntents.ResultSuccess -> {
                navigate(AccountForgotPasswordNavigation.CloseScreen)
            }

            is AccountForgotPasswordIntents.OKButtonTapped -> {
                handleButtonClick(intents.email)
            }
        }
    }

    private suspend fun handleButtonClick(email: String) {
        setViewState(AccountForgotPasswordUIStates.ShowLoading)
        // Suspends until the use case answers, so ShowLoading stays until a branch below replaces
        // it.
        val result = forgotPasswordUseCase(email)
        when (result) {
            is NewsResult.Error -> {
                setViewState(AccountForgotPasswordUIStates.ShowGeneralError)
            }

            is NewsResult.Success -> {
                // A Success carrying false still reaches ShowResponse, but is logged as a failed
                // reset.
                trackResponse(result.result)
                setViewState(AccountForgotPasswordUIStates.ShowResponse(result.result))
            }
        }
    }

    private fun trackScreen() {
        GTM.trackScreen("Account / Forgot password")
    }

    private fun trackResponse(result: Boolean) {
        if (result) {
            GTM.customEventTracker(
                "Account",
                "Password reset",
                null,
                "screenName",
                "Password Reset",
            )
        } else {
            GTM.customEventTracker(
                "Account",
                "Password reset failed",
                null,
                "screenName",
                "Password Reset",
            )
        }
    }
}
