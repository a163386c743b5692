/*
 * Drives an account-registration form: text watchers validate each field as it changes, record
 * failures as bits in errorFlags and set inline errors, while checkFields enables the register
 * button only when no bit is set and the required fields are filled. Tapping the button builds a
 * Member and, if the terms checkbox is ticked, hands it to the view model as a RegisterAccount
 * intent. Two coroutines collect the view model's viewState and navigation while the activity is
 * at least STARTED, feeding render and navigate. Render shows progress, errors or success and
 * sends follow-up intents, and the BackWithOk navigation returns RESULT_OK and finishes.
 */
package com.dranovan.android.ui.account.register

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranovan.android.R
import com.dranovan.android.databinding.AccountRegisterActivityBinding
import com.dranovan.android.domain.model.Member
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AccountRegisterActivity : Hilt_AccountRegisterActivity() {
    /**
     * Bit masks combined in errorFlags; each is a distinct power of two, so a blank first name
     * plus a bad email gives 4 or 16 = 20.
     */
    companion object {
        private const val ERROR_BLANK_FIRST = 4
        private const val ERROR_BLANK_LAST = 8

        // Each error needs its own bit so clearing one never clears another.
        private const val ERROR_BLANK_ZIP = 1

        private const val ERROR_PASSWORD_MISMATCH = 2

        private const val ERROR_BAD_EMAIL = 16
        private const val ERROR_BAD_PASSWORD = 32
        private const val ERROR_BAD_PASSWORD_LENGTH = 64
    }

    /**
     * Nullable so onDestroy can drop the views; every access goes through ?. and becomes a no-op
     * once it is null.
     */
    private var binding: AccountRegisterActivityBinding? = null

    internal val viewModel: AccountRegisterViewModel by viewModels()

    /**
     * Bitwise OR of the ERROR_ constants whose checks currently fail; zero means no watcher has an
     * outstanding error.
     */
    private var errorFlags = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountRegisterActivityBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // The watcher properties are initialized during construction, before the framework calls
        // onCreate, so they are already non-null here even though they are declared further down.
        binding?.email?.addTextChangedListener(emailWatcher)
        binding?.password?.addTextChangedListener(passwordWatcher)
        // Both password fields share one watcher, which reads both fields, so editing either one
        // rechecks length and match.
        binding?.passwordRepeat?.addTextChangedListener(passwordWatcher)
        binding?.first?.addTextChangedListener(firstWatcher)
        binding?.last?.addTextChangedListener(lastWatcher)
        binding?.zip?.addTextChangedListener(zipWatcher)
        binding?.checkboxAcceptTermsAndConditions?.setOnCheckedChangeListener(
            checkboxListener
        )
        binding?.terms?.movementMethod = LinkMovementMethod.getInstance()
        // The Member takes the raw, untrimmed text of each field; trimming only happens inside the
        // validators.
        binding?.registerButton?.setOnClickListener { view ->
            val member = Member(
                email = binding?.email?.text.toString(),
                password = binding?.password?.text.toString(),
                firstName = binding?.first?.text.toString(),
                lastName = binding?.last?.text.toString(),
                zip = binding?.zip?.text.toString()
            )
            // The terms box is checked only at tap time; when it is unticked, the view model is
            // not called and the terms message is shown instead.
            if (binding?.checkboxAcceptTermsAndConditions?.isChecked == true) {
                viewModel.handleIntent(AccountRegisterIntents.RegisterAccount(member))
            } else {
                val errorMessage = getString(R.string.error_message_terms)
                showErrorMessage(errorMessage)
            }
        }

        // Observe viewState changes
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED, is cancelled on stop
            // and starts again on the next start, so render never touches the views of a stopped
            // screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect {
                    render(it)
                }
            }
        }

        // Observe navigation changes
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect {
                    navigate(it)
                }
            }
        }
    }

    override fun onDestroy() {
        // Clearing before super lets any late watcher or collector callback fall through the
        // null-safe calls instead of holding the destroyed views.
        binding = null
        super.onDestroy()
    }

    internal fun render(uiStates: AccountRegisterUIStates) {
        // Progress is visible only for Loading; every other state hides it before the branch below
        // runs.
        binding?.progress?.visibility =
            if (uiStates is AccountRegisterUIStates.Loading) View.VISIBLE else View.GONE
        when (uiStates) {
            // Init only sends the screen-tracking intent and changes no views.
            AccountRegisterUIStates.Init -> viewModel.handleIntent(AccountRegisterIntents.TrackScreen)
            AccountRegisterUIStates.Loading -> Unit
            is AccountRegisterUIStates.RegisterError -> showErrorMessage(uiStates.error)
            // The success text is shown before ResultSuccess is sent to the view model; this
            // method itself never finishes the activity.
            AccountRegisterUIStates.RegisterSuccess -> {
                showSuccess()
                viewModel.handleIntent(AccountRegisterIntents.ResultSuccess)
            }

            AccountRegisterUIStates.ShowGeneralError -> showGeneralError()
        }
    }

    internal fun navigate(navigation: AccountRegisterNavigation) {
        when (navigation) {
            AccountRegisterNavigation.BackWithOk -> onSuccessfulRegistration()
        }
    }

    private fun setFlag(id: Int, value: Boolean) {
        // Sets or clears one bit and leaves the rest: with errorFlags = 20, setFlag(16, false)
        // gives 20 and not 16 = 4, and setFlag(1, true) then gives 5. Every change re-runs
        // checkFields.
        errorFlags = if (value) errorFlags or id else errorFlags and id.inv()
        checkFields()
    }

    private fun checkFields() {
        // Enable the register button only if all fields are valid.
        binding?.statusMessage?.visibility = View.GONE
        // Any set bit disables the button, whatever the fields contain.
        if (errorFlags != 0) {
            binding?.registerButton?.isEnabled = false
        } else {
            // With no bits set, the fields must also be non-empty, because a field never edited
            // has no bit; the zip here is measured untrimmed, so "12345 " passes its watcher but
            // keeps the button off.
            binding?.registerButton?.isEnabled =
                binding?.email?.text?.isNotEmpty() == true && binding?.password?.text
                    ?.isNotEmpty() == true && binding?.first?.text
                    ?.isNotEmpty() == true && binding?.last?.text
                    ?.isNotEmpty() == true && binding?.zip?.text?.length == 5
        }
    }

    /**
     * Toggling the terms box only re-runs checkFields; the box itself does not gate the button.
     */
    private val checkboxListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            checkFields()
        }

    private val emailWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            val email = s.toString()
            val badEmail = !Regex("\\S+@\\S+\\.\\S+").matches(email)
            setFlag(ERROR_BAD_EMAIL, badEmail)
            binding?.email?.error =
                if (!badEmail) null else getString(R.string.accountRegisterActivityStatusBadEmail)
        }

        override fun afterTextChanged(s: Editable) {}
    }
    private val passwordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Reads both fields from the binding rather than from s, because the same watcher
            // fires for either field.
            val password = binding?.password?.text.toString()
            val passwordRepeat = binding?.passwordRepeat?.text.toString()
            // Length counts after trimming, so "  abc123  " is 6 and too short, while the match
            // below compares the untrimmed strings.
            val longPassword = password.trim().length >= 8
            val nonEmptyPassword = password.trim().compareTo("") != 0
            val matchPassword = password.compareTo(passwordRepeat) == 0
            // All three bits are updated on every change, so fixing one condition clears its bit
            // without waiting for the others.
            setFlag(ERROR_BAD_PASSWORD_LENGTH, !longPassword)
            setFlag(ERROR_BAD_PASSWORD, !nonEmptyPassword)
            setFlag(ERROR_PASSWORD_MISMATCH, !matchPassword)
            if (!longPassword) {
                binding?.password?.error = if (!longPassword) getString(
                    R.string.accountRegisterActivityStatusShortPassword
                ) else null
            } else if (!nonEmptyPassword) {
                binding?.password?.error = if (!nonEmptyPassword) getString(
                    R.string.accountRegisterActivityStatusBadPassword
                ) else null
            } else {
                binding?.password?.error = null
            }
            // The mismatch message goes on the repeat field, independent of which password error,
            // if any, is on the first field.
            binding?.passwordRepeat?.error = if (!matchPassword) getString(
                R.string.accountRegisterActivityStatusPasswordMismatch
            ) else null
        }

        override fun afterTextChanged(s: Editable) {}
    }

    private val firstWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            val firstName = s.toString()
            // trim with it <= ' ' strips spaces and control characters at both ends, so a name of
            // only spaces counts as blank.
            val hasName = firstName.trim { it <= ' ' }.compareTo("") != 0
            setFlag(ERROR_BLANK_FIRST, !hasName)
            binding?.first?.error = if (!hasName) getString(
                R.string.accountRegisterActivityStatusBlankFirst
            ) else null
        }

        override fun afterTextChanged(s: Editable) {}
    }
    private val lastWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            val lastName = s.toString()
            val hasName = lastName.trim { it <= ' ' }.compareTo("") != 0
            setFlag(ERROR_BLANK_LAST, !hasName)
            binding?.last?.error = if (!hasName) getString(
                R.string.accountRegisterActivityStatusBlankLast
            ) else null
        }

        override fun afterTextChanged(s: Editable) {}
    }
    private val zipWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Valid only when exactly five characters remain after trimming: " 1234 " trims to 4
            // and sets the bit, and "123456" is 6 and sets it too.
            val zip = s.toString().trim { it <= ' ' }.length == 5
            setFlag(ERROR_BLANK_ZIP, !zip)
            binding?.zip?.error = if (!zip) getString(
                R.string.accountRegisterActivityStatusBlankZip
            ) else null
        }

        override fun afterTextChanged(s: Editable) {}
    }

    private fun showSuccess() {
        binding?.statusMessage?.setTextColor(getColor(R.color.success_text_color))
        binding?.statusMessage?.setText(R.string.accountRegisterActivityStatusSuccess)
        binding?.statusMessage?.visibility = View.VISIBLE
    }

    private fun showGeneralError() {
        binding?.statusMessage?.setTextColor(getColor(R.color.error_text_color))
        binding?.statusMessage?.setText(R.string.accountRegisterActivityStatusServerError)
        binding?.statusMessage?.visibility = View.VISIBLE
        // Re-enables the button so the user can retry after a server failure; the field checks are
        // not rerun here.
        binding?.registerButton?.isEnabled = true
    }

    private fun showErrorMessage(errorMessage: String) {
        binding?.statusMessage?.setTextColor(getColor(R.color.error_text_color))
        binding?.statusMessage?.text = errorMessage
        binding?.statusMessage?.visibility = View.VISIBLE
        // Same retry behaviour as showGeneralError, but with the caller's text, which covers both
        // view-model errors and the unticked terms box.
        binding?.registerButton?.isEnabled = true
    }

    private fun onSuccessfulRegistration() {
        val intent = Intent()
        // An empty Intent carries no extras, so the caller only learns RESULT_OK.
        setResult(RESULT_OK, intent)
        finish()
    }
}
