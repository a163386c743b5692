/*
 * Lets the user enter an email address and request a password reset. After inflating its view
 * binding, the activity collects two view model flows while started: view states go to render and
 * navigation events go to navigate. Typing re-checks the address, showing an error on the field
 * and enabling OK only when the text matches a loose email pattern. Tapping OK sends the text to
 * the view model, and a successful result shows a message and sends ResultSuccess back, while a
 * failed result shows the server error.
 */
package com.dranovan.android.ui.account.forgotpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranovan.android.R
import com.dranovan.android.databinding.AccountForgotPasswordActivityBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AccountForgotPasswordActivity :
    Hilt_AccountForgotPasswordActivity(){
    /**
     * Set in onCreate; every use goes through a safe call, so any update made while it is null
     * does nothing.
     */
    private var binding: AccountForgotPasswordActivityBinding? = null
    private val viewModel: AccountForgotPasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountForgotPasswordActivityBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The two flows get separate launches because collect suspends, so a second collect in the
        // same coroutine would never start; repeatOnLifecycle stops each collector below STARTED
        // and subscribes again when the screen restarts.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { render(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect { navigate(it) }
            }

        }

        binding?.email?.addTextChangedListener(emailWatcher)
        // OK stays disabled until the watcher sees text that passes the email pattern.
        binding?.okButton?.isEnabled = false
        binding?.okButton?.setOnClickListener {
            // The field text is read when OK is tapped rather than taken from the watcher.
            viewModel.handleIntent(AccountForgotPasswordIntents.OKButtonTapped(binding?.email?.text.toString()))
        }
    }

    private val emailWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}

        /**
         * A watcher for the user email text field.
         * Checks whether the entered value is a valid email.
         **/
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val email = s.toString()
            val isEmailValid = Regex("\\S+@\\S+\\.\\S+").matches(email)

            with(binding?.email) {
                // Setting the error to null clears the message once the address becomes valid.
                this?.error =
                    if (isEmailValid) null else this@AccountForgotPasswordActivity
                        .getString(R.string.accountForgotPasswordActivityStatusBadEmail)
            }
            binding?.okButton?.isEnabled = isEmailValid
        }
    }

    @VisibleForTesting
    internal fun render(uiStates: AccountForgotPasswordUIStates) {
        // Visibility is set before the when, so every state other than ShowLoading hides the
        // progress view.
        binding?.progress?.isVisible = uiStates is AccountForgotPasswordUIStates.ShowLoading
        when (uiStates) {
            // The Init state makes render send TrackScreen back to the view model.
            AccountForgotPasswordUIStates.Init -> viewModel.handleIntent(
                AccountForgotPasswordIntents.TrackScreen,
            )
            is AccountForgotPasswordUIStates.ShowResponse -> handleResponse(uiStates.result)
            AccountForgotPasswordUIStates.ShowGeneralError -> showGeneralError()
            AccountForgotPasswordUIStates.ShowLoading -> Unit // handled above
        }
    }

    private fun handleResponse(result: Boolean) {
        if (result) {
            showSuccess()
            viewModel.handleIntent(AccountForgotPasswordIntents.ResultSuccess)
        } else {
            // A false result shows the same text as a general error.
            showGeneralError()
        }
    }

    @VisibleForTesting
    internal fun navigate(navigation: AccountForgotPasswordNavigation) {
        when (navigation) {
            AccountForgotPasswordNavigation.CloseScreen -> closeScreen()
        }
    }

    private fun closeScreen() {
        // Marks the result as OK for the caller before the activity closes.
        setResult(RESULT_OK)
        finish()
    }

    private fun showSuccess() {
        binding?.statusMessage?.setTextColor(getColor(R.color.success_text_color))
        binding?.statusMessage?.text =
            getString(R.string.accountForgotPasswordActivityStatusSuccess)
    }


    private fun showGeneralError() {
        binding?.statusMessage?.setTextColor(0xFFAA0000.toInt())
        binding?.statusMessage?.text =
            getString(R.string.accountForgotPasswordActivityStatusServerError)
        // Re-enables OK so the user can send the request again.
        binding?.okButton?.isEnabled = true
    }

    private fun showErrorMessage(errorMessage: String) {
        binding?.statusMessage?.setTextColor(getColor(R.color.error_text_color))
        binding?.statusMessage?.text = errorMessage
        binding?.okButton?.isEnabled = true
    }
}
