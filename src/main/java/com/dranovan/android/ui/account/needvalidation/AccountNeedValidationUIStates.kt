/*
 * The account validation screen's only view state, Init, carries no data.
 */
package com.dranovan.android.ui.account.needvalidation

sealed class AccountNeedValidationUIStates {
    object Init : AccountNeedValidationUIStates()
}
