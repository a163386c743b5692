/*
 * Drives a login screen: the email and password go to LoginActivityViewModel as a
 * LoginButtonTapped intent, and the activity reacts to two flows that the view model exposes. The
 * viewState states are drawn by render, which sets the progress bar, status message and email
 * field error, and wires the button on Initial. The navigation events either close the screen or
 * return the account to the caller. After success, the dialog's callback sends
 * ContinueButtonTapped, and a ToLoginSuccess event hands the account name and type back as an OK
 * result, then clears the stored session.
 */
package com.dranovan.android.ui.login

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranovan.android.R
import com.dranovan.android.account.KSLAccount
import com.dranovan.android.databinding.AccountLoginActivityBinding
import com.dranovan.android.domain.model.User
import com.dranovan.android.smart_octo.SmartOctoPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    private lateinit var binding: AccountLoginActivityBinding
    @Inject lateinit var smartOctoPreferences: SmartOctoPreferences

    private val viewModel: LoginActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AccountLoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Collection starts at CREATED, so states keep rendering while the activity is stopped.
        // Navigation is collected in its own coroutine, so it runs independently of rendering.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.viewState.collect(::render)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                viewModel.navigation.collect(::navigate)
            }
        }
    }

    @VisibleForTesting
    internal fun render(viewState: LoginActivityUIStates) {
        // showLoading runs before the branch because it also hides the status message.
        // loginSuccess and showError then make the message visible again, so swapping the order
        // would hide their text.
        showLoading(isLoading = (viewState is LoginActivityUIStates.Loading))
        when (viewState) {
            is LoginActivityUIStates.LoginSuccess -> loginSuccess(viewState.user)
            is LoginActivityUIStates.Error -> showError(viewState.error)
            LoginActivityUIStates.EmailInvalid -> showEmailError(isValid = false)
            // Only the Initial state wires the terms links and the login button, so the button
            // does nothing until that state has been rendered.
            LoginActivityUIStates.Initial -> buildUI()
            LoginActivityUIStates.Loading -> { /* Do nothing */ }
        }
    }

    @VisibleForTesting
    internal fun navigate(navigation: LoginActivityNavigation) {
        when (navigation) {
            // This path finishes without calling setResult.
            LoginActivityNavigation.ToHomeScreen -> finish()
            is LoginActivityNavigation.ToLoginSuccess -> handleContinue(navigation.user)
        }
    }

    private fun loginSuccess(user: User) {
        binding.statusMessage.setText(R.string.accountLoginActivityStatusSuccess)
        binding.statusMessage.setTextColor(resources.getColor(R.color.success_text_color, null))
        binding.statusMessage.isEnabled = true
        binding.statusMessage.visibility = View.VISIBLE

        showAlertDialog(
            R.drawable.btn_check_buttonless_on,
            R.string.accountLoginActivityStatusSuccess
        ) { viewModel.handleIntent(LoginActivityIntents.ContinueButtonTapped(user.userName)) }
    }

    private fun handleContinue(user: String) {
        val intent = Intent()
        // The standard AccountManager keys let the caller that receives RESULT_OK identify the
        // added account.
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, user)
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, KSLAccount.getAccountType(this))
        setResult(Activity.RESULT_OK, intent)

        // destroy session key
        smartOctoPreferences.clearSession()
        finish()
    }

    private fun showError(error: String) {
        // An empty message falls back to a generic text: for example, Error("") shows
        // accountLoginActivityStatusServerError.
        if (error.isEmpty()) {
            binding.statusMessage.setText(R.string.accountLoginActivityStatusServerError)
        } else {
            binding.statusMessage.setText(error)
        }
        binding.statusMessage.setTextColor(-16711680)
        binding.statusMessage.isEnabled = true
        binding.statusMessage.visibility = View.VISIBLE
    }

    private fun buildUI() {
        binding.terms.movementMethod = LinkMovementMethod.getInstance()

        binding.loginButton.setOnClickListener {
            // The fields are read on each tap, not when the listener is set, so the latest typed
            // text is sent.
            val email = binding.email.text.toString()
            val password = binding.password.text.toString()
            viewModel.handleIntent(LoginActivityIntents.LoginButtonTapped(email, password))
        }
    }

    private fun showEmailError(isValid: Boolean) {
        binding.email.error =
            if (!isValid) getString(R.string.accountLoginActivityStatusBadEmail) else null
    }

    private fun showLoading(isLoading: Boolean) {
        // Hiding the status message on every render clears the previous success or error text
        // whenever a new state arrives.
        binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.statusMessage.visibility = View.GONE
    }
}
