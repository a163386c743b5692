/*
 * Immutable snapshot of the setup screen's name and contact fields, email error, and continue and
 * loading flags.
 */
package com.dranovan.android.ui.accountsetup.models

data class AccountSetupUiState(
    val name: String = "",
    val email: String = "",
    val phone: String = "",
    val emailError: String? = null,
    val isContinueEnabled: Boolean = false,
    val isLoading: Boolean = false
)
