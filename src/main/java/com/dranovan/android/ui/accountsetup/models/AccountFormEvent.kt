/*
 * Defines the closed set of actions an account setup form can emit: each field change carries its
 * new value, a state pick carries both code and name, and save or dialog dismissal carry no data.
 */
package com.dranovan.android.ui.accountsetup.models

/**
 * Being sealed, a when over these events can be exhaustive without an else branch.
 */
sealed interface AccountFormEvent {
    data class FirstNameChanged   (val v: String) : AccountFormEvent
    data class LastNameChanged    (val v: String) : AccountFormEvent
    data class PhoneChanged       (val v: String) : AccountFormEvent
    data class EmailChanged       (val v: String) : AccountFormEvent
    data class ScreenNameChanged  (val v: String) : AccountFormEvent
    data class Address1Changed    (val v: String) : AccountFormEvent
    data class Address2Changed    (val v: String) : AccountFormEvent
    data class CityChanged        (val v: String) : AccountFormEvent
    data class StateSelected(val code: String, val name: String) : AccountFormEvent
    data class ZipChanged         (val v: String) : AccountFormEvent
    data object SaveClicked                       : AccountFormEvent
    data object DismissSuccessDialog              : AccountFormEvent
}
