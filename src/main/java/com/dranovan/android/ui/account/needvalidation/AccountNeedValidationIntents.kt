package com.dranovan.android.ui.account.needvalidation

/**
 * User and lifecycle events handled by AccountNeedValidationViewModel.
 */
sealed class AccountNeedValidationIntents {
    object TrackScreen : AccountNeedValidationIntents()
    object OkButtonTapped : AccountNeedValidationIntents()
}
