/*
 * A Hilt view model backs an account edit form. It loads state options from local storage and the
 * current account into the form state, then passes every edit through validation and dirty
 * tracking against a snapshot from the last load or successful save. Saving checks the form again,
 * sends it as a member to the update use case, writes the returned member to the local account and
 * refills the form from it.
 */
package com.dranovan.android.ui.accountsetup.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranovan.android.account.AppAccountManager
import com.dranovan.android.domain.mapper.toLoginDTO
import com.dranovan.android.domain.model.Member
import com.dranovan.android.domain.usecases.account.GetUserAccountUseCase
import com.dranovan.android.domain.usecases.account.UpdateAccountUseCase
import com.dranovan.android.repository.dto.StateOptionDTO
import com.dranovan.android.repository.local.LocalDataSource
import com.dranovan.android.ui.accountsetup.models.AccountFormEvent
import com.dranovan.android.ui.accountsetup.models.AccountFormState
import com.dranovan.android.ui.accountsetup.models.toMember
import com.dranovan.android.util.common.NewsResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AccountFormViewModel @Inject constructor(
    private val updateAccountUseCase: UpdateAccountUseCase,
    private val getUserAccountUseCase: GetUserAccountUseCase,
    private val accountManager: AppAccountManager,
    private val localDataSource: LocalDataSource
) : ViewModel() {

    /**
     * State options for the picker. The list stays empty until loadStates finishes, and it is set
     * back to empty if that load fails.
     */
    private val _states = MutableStateFlow<List<StateOptionDTO>>(emptyList())
    val states: StateFlow<List<StateOptionDTO>> = _states.asStateFlow()

    private val _ui = MutableStateFlow(AccountFormState())
    val ui: StateFlow<AccountFormState> = _ui.asStateFlow()

    /**
     * This is only replaced after a successful profile load or save. Until then it holds the
     * defaults, so any edit compared against it counts as dirty.
     */
    private var initialSnapshot: AccountFormState = AccountFormState()

    companion object {
        private val EMAIL = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9-]+(?:\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")
    }

    init {
        // States must load first so that resolveStateName inside the profile load can find a name.
        // If the order were reversed, stateName would stay empty.
        viewModelScope.launch {
            loadStates()
            loadProfileFromAccount()
        }
    }

    fun onEvent(e: AccountFormEvent) {
        // Field events go through reduce. For ZIP, only the digits are kept, up to ten:
        // "12345-6789" becomes "123456789" before validation.
        when (e) {
            is AccountFormEvent.FirstNameChanged  -> reduce { it.copy(firstName = e.v) }
            is AccountFormEvent.LastNameChanged   -> reduce { it.copy(lastName  = e.v) }
            is AccountFormEvent.ScreenNameChanged -> reduce { it.copy(screenName = e.v) }
            is AccountFormEvent.EmailChanged      -> reduce { it.copy(email     = e.v) }
            is AccountFormEvent.PhoneChanged       -> reduce { it.copy(phone    = e.v) }
            is AccountFormEvent.Address1Changed   -> reduce { it.copy(address1  = e.v) }
            is AccountFormEvent.Address2Changed   -> reduce { it.copy(address2  = e.v) }
            is AccountFormEvent.CityChanged        -> reduce { it.copy(city     = e.v) }
            is AccountFormEvent.StateSelected      -> reduce { it.copy(stateCode= e.code, stateName = e.name) }
            is AccountFormEvent.ZipChanged         -> reduce { it.copy(zip      = e.v.filter { c -> c.isDigit() }.take(10)) }
            AccountFormEvent.SaveClicked        -> saveProfile()
            // Dismissing also goes through reduce, so isDirty and isValid are worked out again.
            AccountFormEvent.DismissSuccessDialog -> reduce { it.copy(showSuccessDialog = false) }
        }
    }

    private fun reduce(transform: (AccountFormState) -> AccountFormState) {
        // Validation runs on every change, so error messages show while the user types.
        val next = transform(_ui.value).validate()
        // Dirty compares the form fields with the snapshot from the last load or save; errors and
        // flags are left out of the comparison.
        val dirty = (next.content() != initialSnapshot.content())
        // A phone error is shown but does not block saving
        val noErrors = listOf(next.emailError, next.firstNameError, next.lastNameError, next.zipError).all { it == null }
        // isValid stays false during a save, so the form cannot be submitted a second time while
        // one is in flight.
        val valid = dirty && noErrors && !next.isSaving
        _ui.value = next.copy(isDirty = dirty, isValid = valid)
    }

    /**
     * Clears every error and flag so that only the field values take part in the dirty comparison.
     */
    private fun AccountFormState.content(): AccountFormState = copy(
        emailError = null, phoneError = null, zipError = null, firstNameError = null, lastNameError = null,
        isSaving = false, isDirty = false, isValid = false, showSuccessDialog = false
    )

    private suspend fun loadStates() {
        // On failure the list is empty, and every resolved state name then becomes "".
        runCatching { localDataSource.getStatesList() }
            .onSuccess {
                _states.value = it
            }
            .onFailure {
                it.printStackTrace()
                _states.value = emptyList()
            }
    }

    private fun AccountFormState.validate(): AccountFormState {
        val emailErr = when {
            email.isBlank() -> "Email is required"
            !EMAIL.matches(email) -> "Please enter a valid email address"
            else -> null
        }
        val firstNameErr = if (firstName.isBlank()) "First name is required" else null
        val lastNameErr = if (lastName.isBlank()) "Last name is required" else null
        val phoneDigits = phone.filter { it.isDigit() }
        // A blank phone is accepted. Otherwise it needs 7 to 15 digits: "(555) 123-4567" has 10
        // and passes, while "12345" has 5 and fails.
        val phoneErr = if (phone.isBlank() || phoneDigits.length in 7..15) null
        else "Please enter a valid phone number"

        val zipDigits = zip.filter { it.isDigit() }
        val zipErr = when {
            zip.isBlank() -> "ZIP is required"
            // ZIP needs 5 to 10 digits. "1234" fails here, and ZipChanged already caps the input
            // at 10 digits.
            zipDigits.length !in 5..10 -> "Please enter a valid ZIP code"
            else -> null
        }
        return copy(emailError = emailErr, phoneError = phoneErr, zipError = zipErr, firstNameError = firstNameErr, lastNameError = lastNameErr)
    }

    private suspend fun loadProfileFromAccount() {
        // On success, nullable account fields become "". Error fields are cleared without running
        // validation.
        when (val result = getUserAccountUseCase()) {
            is NewsResult.Success -> {
                val account = result.result
                _ui.value = _ui.value.copy(
                    firstName = account.first,
                    lastName = account.last,
                    email = account.email,
                    phone = account.phone ?: "",
                    address1 = account.street1 ?: "",
                    address2 = account.street2 ?: "",
                    city = account.city ?: "",
                    stateCode = account.state ?: "",
                    stateName = resolveStateName(account.state ?: ""),
                    zip = account.zip ?: "",
                    emailError = null, phoneError = null, zipError = null,
                    isSaving = false, isDirty = false, isValid = false
                )
                // The snapshot matches the loaded form, so the form starts out not dirty.
                initialSnapshot = _ui.value
            }

            is NewsResult.Error -> {
                // On error the form keeps its current values and cannot be saved until an edit
                // makes it valid.
                _ui.value = _ui.value.copy(isSaving = false, isValid = false)
            }
        }
    }
    private fun saveProfile() {
        // The current state is validated again instead of relying on isValid. A phone error does
        // not stop the save.
        val form = _ui.value.validate()
        if (form.emailError != null || form.firstNameError != null || form.lastNameError != null
            || form.zipError != null) {
            _ui.value = form.copy(isValid = false)
            return
        }

        viewModelScope.launch {
            // The member sent is built from the form captured above, not from later edits made
            // while this save is running.
            _ui.value = _ui.value.copy(isSaving = true, isValid = false)
            val member = form.toMember()
            when (val res = updateAccountUseCase(member)) {
                is NewsResult.Success -> {
                    // The result may be null, and then each field is refilled as "".
                    val m = res.result
                    persist(m)
                    _ui.value = _ui.value.copy(
                        isSaving = false,
                        isDirty = false,
                        isValid = false,
                        showSuccessDialog = true,
                        firstName = m?.firstName.orEmpty(),
                        lastName = m?.lastName.orEmpty(),
                        email = m?.email.orEmpty(),
                        phone = m?.priPhone.orEmpty(),
                        address1 = m?.street1.orEmpty(),
                        address2 = m?.street2.orEmpty(),
                        city = m?.city.orEmpty(),
                        stateCode = m?.state.orEmpty(),
                        stateName = resolveStateName(m?.state.orEmpty()),
                        zip = m?.zip.orEmpty()
                    )
                    // Taking the snapshot from the refilled form marks it clean until the next
                    // edit.
                    initialSnapshot = _ui.value
                }
                is NewsResult.Error -> {
                    // Saving is allowed again while the form is error-free and still differs
                    // from the snapshot.
                    reduce { it.copy(isSaving = false) }
                }
            }
        }
    }

    private fun persist(member: Member?) {
        // A null member leaves the local account data unchanged.
        member?.let { accountManager.updateLocalUserDataFromMember(it.toLoginDTO()) }
    }

    /**
     * The code is matched without regard to case, so "ca" matches "CA". When there is no match,
     * the result is "".
     */
    private fun resolveStateName(code: String): String =
        states.value.firstOrNull { it.code.equals(code, ignoreCase = true) }?.name.orEmpty()
}
