package com.dranovan.android.ui.account.register

/**
 * Navigation events sent by AccountRegisterViewModel.
 */
sealed class AccountRegisterNavigation {
    object BackWithOk : AccountRegisterNavigation()
}
