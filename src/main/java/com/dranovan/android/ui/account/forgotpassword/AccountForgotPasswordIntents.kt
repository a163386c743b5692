/*
 * Actions sent to the forgot-password view model: track the screen, close after success, or submit
 * an email.
 */
package com.dranovan.android.ui.account.forgotpassword

sealed class AccountForgotPasswordIntents {
    object TrackScreen : AccountForgotPasswordIntents()
    object ResultSuccess : AccountForgotPasswordIntents()
    data class OKButtonTapped(val email: String) : AccountForgotPasswordIntents()
}
