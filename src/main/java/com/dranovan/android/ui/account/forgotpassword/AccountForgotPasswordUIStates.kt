/*
 * States the view model emits: Init at start, ShowLoading during a request, then ShowGeneralError
 * or ShowResponse with the boolean.
 */
package com.dranovan.android.ui.account.forgotpassword

sealed class AccountForgotPasswordUIStates {
    object Init : AccountForgotPasswordUIStates()
    object ShowLoading : AccountForgotPasswordUIStates()
    object ShowGeneralError : AccountForgotPasswordUIStates()
    data class ShowResponse(val result: Boolean) : AccountForgotPasswordUIStates()
}
