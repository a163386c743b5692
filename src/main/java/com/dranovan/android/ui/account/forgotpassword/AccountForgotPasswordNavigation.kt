package com.dranovan.android.ui.account.forgotpassword

/**
 * Navigation events sent by AccountForgotPasswordViewModel.
 */
sealed class AccountForgotPasswordNavigation {
    object CloseScreen : AccountForgotPasswordNavigation()
}
