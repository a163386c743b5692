/*
 * Defines the user actions the login screen sends to its view model: a login attempt with
 * credentials, continuing with a user, and a request to track the screen.
 */
package com.dranovan.android.ui.login

sealed class LoginActivityIntents {
    data class LoginButtonTapped(val user: String, val password: String) : LoginActivityIntents()
    data class ContinueButtonTapped(val user: String) : LoginActivityIntents()
    object TrackScreen : LoginActivityIntents()
}
