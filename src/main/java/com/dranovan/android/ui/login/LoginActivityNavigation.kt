/*
 * Defines where the login screen can navigate: on to login success carrying the user string, or to
 * the home screen.
 */
package com.dranovan.android.ui.login

sealed class LoginActivityNavigation {
    data class ToLoginSuccess(val user: String) : LoginActivityNavigation()
    object ToHomeScreen : LoginActivityNavigation()
}
