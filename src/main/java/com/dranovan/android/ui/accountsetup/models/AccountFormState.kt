package com.dranovan.android.ui.accountsetup.models

import com.dranovan.android.domain.model.Member

/**
 * Defaults give an empty form; a null error means no error for that field.
 */
data class AccountFormState(
    val firstName: String = "",
    val lastName: String = "",
    val screenName: String = "",
    val email: String = "",
    val phone: String = "",
    val address1: String = "",
    val address2: String = "",
    val city: String = "",
    val stateCode: String = "",
    val stateName: String = "",
    val zip: String = "",
    val isSaving: Boolean = false,
    val isDirty: Boolean = false,
    val saveEnabled: Boolean = false,

    val showSuccessDialog: Boolean = false,

    val firstNameError: String? = null,
    val lastNameError: String? = null,
    val emailError: String? = null,
    val phoneError: String? = null,
    val zipError: String? = null
)

/**
 * Copies zip into zipCode; screenName, stateName, flags and errors stay out of Member.
 */
fun AccountFormState.toMember(): Member = Member(
    email = email,
    firstName = firstName,
    lastName = lastName,
    priPhone = phone,
    street1 = address1,
    street2 = address2,
    city = city,
    state = stateCode,
    zip = zip
)
