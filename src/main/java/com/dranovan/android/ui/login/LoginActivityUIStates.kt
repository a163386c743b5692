/*
 * Defines the states the login screen renders: an untouched initial state, loading, success
 * holding the domain user, an error with a message that defaults to empty, and a rejected email
 * format.
 */
package com.dranovan.android.ui.login

import com.dranovan.android.domain.model.User

sealed class LoginActivityUIStates {
    object Initial : LoginActivityUIStates()
    object Loading : LoginActivityUIStates()
    data class LoginSuccess(val user: User) : LoginActivityUIStates()
    data class Error(val error: String = "") : LoginActivityUIStates()
    object EmailInvalid : LoginActivityUIStates()
}
