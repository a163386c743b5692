/*
 * Hosts the account setup screen and routes its buttons to the login, registration and
 * password-reset activities, each started through an activity result launcher. When the activity
 * is opened with an AccountAuthenticatorResponse extra, it keeps that response, passes it on to
 * the child screens, and answers it once. A successful login or registration answers it with the
 * child's result extras; a missing result or leaving without one answers it with an error. The
 * screen reads login state from AccountSetupViewModel, and a log out ends the activity.
 */
package com.dranovan.android.ui.accountsetup

import android.accounts.AccountAuthenticatorResponse
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dranovan.android.R
import com.dranovan.android.account.AppAccountManager
import com.dranovan.android.analytics.GTM
import com.dranovan.android.ui.account.forgotpassword.AccountForgotPasswordActivity
import com.dranovan.android.ui.account.needvalidation.AccountNeedValidationActivity
import com.dranovan.android.ui.account.register.AccountRegisterActivity
import com.dranovan.android.ui.account.resetsent.AccountResetSentActivity
import com.dranovan.android.ui.accountsetup.form.AccountFormActivity
import com.dranovan.android.ui.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AccountSetupActivity : Hilt_AccountSetupActivity() {

    companion object {
        private const val SCREEN_NAME = "Account / Setup"
    }

    @Inject
    lateinit var accountManager: AppAccountManager

    private val viewModel: AccountSetupViewModel by viewModels()

    /**
     * Cleared after it is answered, so later paths find null and every authResponse?. call becomes
     * a no-op.
     */
    private var authResponse: AccountAuthenticatorResponse? = null
    /**
     * Set only when a result bundle reached the authenticator; onDestroy reports cancellation
     * while it is false.
     */
    private var sentToAuthenticator = false

    // Launchers
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The child's extras become this activity's result before it closes.
            handleAuthenticatorResult(result.data)
            finish()
        }
    }

    private val registerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The account result is delivered right after registration, but the activity stays
            // open until the validation screen also returns RESULT_OK.
            handleAuthenticatorResult(result.data)
            needValidationLauncher.launch(Intent(this, AccountNeedValidationActivity::class.java))
        }
    }

    private val needValidationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    private val forgotPasswordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The password path is chained: forgot password, then reset sent, then login, and each
            // step advances only on RESULT_OK.
            resetSentLauncher.launch(Intent(this, AccountResetSentActivity::class.java))
        }
    }

    private val resetSentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Ends on the login screen, so its result is handled by loginLauncher just like a
            // direct login.
            launchWithResponse(loginLauncher, Intent(this, LoginActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Capture authenticator response
        authResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The typed overload exists from API 33; older versions use the deprecated untyped
            // one. Either way the result is null when the extra is absent.
            intent.getParcelableExtra("accountAuthenticatorResponse", AccountAuthenticatorResponse::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("accountAuthenticatorResponse")
        }

        window.statusBarColor = ContextCompat.getColor(this, R.color.colorHeader)

        setContent {
            // Null means the check has not finished yet, so until then the button behaves as a
            // login button.
            val isLoggedIn = viewModel.isLoggedIn.collectAsStateWithLifecycle().value ?: false

            // The Unit key makes the screen event fire once when the content enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                GTM.trackScreen(SCREEN_NAME)
            }

            AccountSetupScreen(
                onPersonalInfoClick = {
                    startActivity(Intent(this@AccountSetupActivity, AccountFormActivity::class.java))
                },
                onLoginLogoutClick = {
                    if (isLoggedIn) {
                        accountManager.logout(true)
                        finish()
                    } else {
                        launchWithResponse(loginLauncher, Intent(this@AccountSetupActivity, LoginActivity::class.java))
                    }
                },
                onCreateAccountClick = {
                    launchWithResponse(registerLauncher, Intent(this@AccountSetupActivity, AccountRegisterActivity::class.java))
                },
                onForgotPasswordClick = {
                    launchWithResponse(forgotPasswordLauncher, Intent(this@AccountSetupActivity, AccountForgotPasswordActivity::class.java))
                },
                onBackClick = {
                    finish()
                },
                isLoggedIn = isLoggedIn
            )
        }
    }

    private fun launchWithResponse(launcher: ActivityResultLauncher<Intent>, intent: Intent) {
        // The response is forwarded under the same key it was read from.
        intent.putExtra("accountAuthenticatorResponse", authResponse)
        launcher.launch(intent)
    }

    /**
     * With extras, the authenticator receives them and the same Intent is set as RESULT_OK.
     * Without extras, the authenticator receives an error and the result is RESULT_CANCELED.
     */
    private fun handleAuthenticatorResult(data: Intent?) {
        val bundle = data?.extras
        if (bundle != null) {
            authResponse?.onResult(bundle)
            sentToAuthenticator = true
            setResult(Activity.RESULT_OK, data)
        } else {
            authResponse?.onError(4, "No result bundle")
            setResult(Activity.RESULT_CANCELED)
        }
        // Nulling here also stops onDestroy from sending a second error after the no-bundle
        // branch.
        authResponse = null
    }

    override fun onDestroy() {
        // This covers leaving by back or finish() without a delivered result, for example after a
        // logout.
        if (!sentToAuthenticator) {
            authResponse?.onError(4, "Canceled")
            authResponse = null
        }
        super.onDestroy()
    }
}
