package com.dranovan.android.ui.account.needvalidation

/**
 * Navigation events sent by AccountNeedValidationViewModel.
 */
sealed class AccountNeedValidationNavigation {
    object BackWithOk : AccountNeedValidationNavigation()
}
