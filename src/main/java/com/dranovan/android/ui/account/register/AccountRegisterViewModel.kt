/*
 * Turns screen intents into coroutines on viewModelScope that track the screen, navigate back, or
 * register a member through the use case. A registration result becomes one UI state. A non-null
 * success result sets RegisterSuccess after success analytics are sent. A null result or an error
 * logs a failure and sets ShowGeneralError, except that a register error shows its own message.
 * Each handleIntent call launches its own Job, so two registrations can run at the same time.
 */
package com.dranovan.android.ui.account.register

import androidx.lifecycle.viewModelScope

import com.dranovan.android.analytics.GTM
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.domain.model.Member
import com.dranovan.android.domain.usecases.account.RegisterAccountUseCase
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.viewmodels.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [AccountRegisterView] view model.
 */
class AccountRegisterViewModel @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val registerAccountUseCase: RegisterAccountUseCase
) : BaseViewModel<AccountRegisterUIStates, AccountRegisterNavigation>(AccountRegisterUIStates.Init) {

    /**
     * One label shared by screen tracking and by both the success and failure events.
     */
    private val screenName = "Account / Create"

    /**
     * Process intents from [AccountRegisterView].
     */
    fun handleIntent(intents: AccountRegisterIntents): Job =
        viewModelScope.launch {
            when (intents) {
                AccountRegisterIntents.TrackScreen -> trackScreen()
                AccountRegisterIntents.ResultSuccess -> {
                    navigate(AccountRegisterNavigation.BackWithOk)
                }

                is AccountRegisterIntents.RegisterAccount -> handleRegisterAccount(intents.member)
            }
        }

    private suspend fun handleRegisterAccount(member: Member) {
        // Suspends until the use case returns. An Error result and a Success with a null result
        // both count as failures.
        when (val result = registerAccountUseCase(member)) {
            is NewsResult.Error -> handleError(result.error)
            is NewsResult.Success -> result.result?.let {
                // Success analytics are sent before the state changes, labelled with the member id
                // from the result, which may be null.
                onSuccessfulRegistration(it.id)
                setViewState(AccountRegisterUIStates.RegisterSuccess)
            } ?: run {
                // A success that carries no result is handled like a failed registration and shows
                // the general error.
                onFailedRegistration()
                setViewState(AccountRegisterUIStates.ShowGeneralError)
            }
        }
    }

    private fun handleError(error: ErrorEntity) {
        // A failure event is logged for every error type before the state is chosen.
        onFailedRegistration()
        // Only register errors reach the user with their own message; every other error shows the
        // general error.
        if (error is ErrorEntity.NewsErrorEntity.RegisterError) {
            setViewState(
                AccountRegisterUIStates.RegisterError(
                    error.message,
                    System.currentTimeMillis()
                )
            )
        } else {
            setViewState(AccountRegisterUIStates.ShowGeneralError)
        }
    }

    /**
     * Google Tag Manager.
     */
    private fun trackScreen() {
        GTM.trackScreen(screenName = screenName)
    }

    /**
     * Analytics Google tag-manager logs for successful account creation.
     */
    private fun onSuccessfulRegistration(id: String?) {
        GTM.customEventTracker(
            category = "Account",
            action = "New account created",
            eventLabel = id,
            customKey = "screenName",
            customVal = screenName
        )

        // Sent in addition to the tag-manager event above.
        analyticsManager.logEvent("account_creation")
    }

    /**
     * Analytics Google tag-manager logs for failed account creation.
     */
    private fun onFailedRegistration() {
        // The label is null because a failure event has no member id.
        GTM.customEventTracker(
            category = "Account",
            action = "New account failed",
            eventLabel = null,
            customKey = "screenName",
            customVal = screenName
        )
    }
}
