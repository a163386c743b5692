/*
 * Turns login-screen intents into view states and navigation, handling each one in a coroutine
 * launched on viewModelScope. A login attempt first sets Loading, and an address that fails the
 * email pattern becomes EmailInvalid without calling loginUseCase. Otherwise the use case result
 * maps to LoginSuccess or Error. Each outcome is also reported to loggedInUseCase.
 */
package com.dranovan.android.ui.login

import androidx.lifecycle.viewModelScope

import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.domain.model.User
import com.dranovan.android.domain.usecases.account.LoggedInUseCase
import com.dranovan.android.domain.usecases.account.LoginUseCase
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.viewmodels.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

class LoginActivityViewModel @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val loginUseCase: LoginUseCase,
    private val loggedInUseCase: LoggedInUseCase,
) :
    BaseViewModel<LoginActivityUIStates, LoginActivityNavigation>(LoginActivityUIStates.Initial) {
    private val screenName = "Account / Login"
    fun handleIntent(intents: LoginActivityIntents) =
        viewModelScope.launch {
            when (intents) {
                is LoginActivityIntents.LoginButtonTapped -> handleLogin(
                    intents.user,
                    intents.password
                )

                is LoginActivityIntents.TrackScreen -> trackScreen()
                is LoginActivityIntents.ContinueButtonTapped -> navigate(
                    LoginActivityNavigation.ToLoginSuccess(
                        intents.user
                    )
                )
            }
        }

    suspend fun handleLogin(user: String, password: String) {
        setViewState(LoginActivityUIStates.Loading)
        // Loading has already been set, so an invalid address replaces it with EmailInvalid rather
        // than leaving the spinner showing.
        if (user.isValidEmail().not()) {
            setViewState(LoginActivityUIStates.EmailInvalid)
        } else {
            when (val response = loginUseCase(user, password)) {
                is NewsResult.Error -> handleError(response.error.message)
                is NewsResult.Success -> handleUserLogin(response.result)
            }
        }
    }

    /**
     * A successful result that holds no user is treated as a failure, giving an Error with an
     * empty message.
     */
    private suspend fun handleUserLogin(user: User?) {
        if (user == null) {
            handleError()
        } else {
            trackActionLogin(success = true, userId = user.userId.toString())
            setViewState(LoginActivityUIStates.LoginSuccess(user))
        }
    }

    private suspend fun handleError(message: String = "") {
        trackActionLogin(false, null)
        setViewState(LoginActivityUIStates.Error(message))
    }

    private fun String.isValidEmail(): Boolean {
        val emailRegex = "\\S+@\\S+\\.\\S+".toRegex()
        return emailRegex.matches(this)
    }

    fun trackScreen() {
        analyticsManager.firebaseAnalyticsTrackScreen(screenName)
    }

    /**
     * Reports the login outcome; failures pass a null user id.
     */
    private suspend fun trackActionLogin(success: Boolean, userId: String?) {
        loggedInUseCase.invoke(success, userId)
    }
}
