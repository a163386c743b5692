/*
 * States the register screen can show, from Init through loading to success or one of two error
 * states.
 */
package com.dranovan.android.ui.account.register

/**
 * [AccountRegisterViewModel] states exposed to [AccountRegisterView].
 */
sealed class AccountRegisterUIStates {
    object Init : AccountRegisterUIStates()
    object Loading : AccountRegisterUIStates()
    object RegisterSuccess : AccountRegisterUIStates()
    /**
     * A fresh time value keeps repeated errors with the same message unequal as data-class values.
     */
    data class RegisterError(val error: String, val time: Long) : AccountRegisterUIStates()
    object ShowGeneralError : AccountRegisterUIStates()
}
