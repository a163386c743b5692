/*
 * Account setup screen for the account authenticator: it offers register, log in and forgot
 * password, and launches each one for a result. The authenticator response from the launching
 * intent is passed on to each of these screens. onActivityResult then chains the follow-up steps.
 * A successful login ends the flow. A successful registration records its result and opens a
 * validation screen, and that screen's success ends the flow. The forgot-password path goes
 * through a reset-sent screen and then to login. Only RESULT_OK returns move the flow forward.
 */
package com.dranovan.android.activity

import android.accounts.AccountAuthenticatorActivity
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dranovan.android.R
import com.dranovan.android.analytics.GTM
import com.dranovan.android.ui.account.forgotpassword.AccountForgotPasswordActivity
import com.dranovan.android.ui.account.needvalidation.AccountNeedValidationActivity
import com.dranovan.android.ui.account.register.AccountRegisterActivity
import com.dranovan.android.ui.account.resetsent.AccountResetSentActivity
import com.dranovan.android.ui.login.LoginActivity

class AccountSetupActivity : AccountAuthenticatorActivity() {
    /**
     * Read from the launching intent in onCreate and null when the caller gave none; it is
     * forwarded unchanged to every child screen so each can report back to the account manager.
     */
    private var mAuthResponse: AccountAuthenticatorResponse? = null

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)

        setContentView(R.layout.account_setup_activity)

        // Read before the click listeners are attached, so every button forwards the same response
        // object.
        mAuthResponse = intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)
        findViewById<View>(R.id.newAccountButton).setOnClickListener {
            val regIntent = Intent(this@AccountSetupActivity, AccountRegisterActivity::class.java)
            regIntent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, mAuthResponse)
            startActivityForResult(regIntent, REQUEST_CODE_REGISTER)
        }

        findViewById<View>(R.id.loginAccountButton).setOnClickListener {
            val loginIntent = Intent(this@AccountSetupActivity, LoginActivity::class.java)
            loginIntent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, mAuthResponse)
            startActivityForResult(loginIntent, REQUEST_CODE_LOGIN)
        }

        findViewById<View>(R.id.forgotPasswordButton).setOnClickListener {
            val forgotPasswordIntent = Intent(this@AccountSetupActivity,
                    AccountForgotPasswordActivity::class.java)
            forgotPasswordIntent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE,
                    mAuthResponse)
            startActivityForResult(forgotPasswordIntent, REQUEST_CODE_FORGOT_PASSWORD)
        }

        GTM.trackScreen(SCREEN_NAME)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled child screen, matches no branch and
        // leaves this screen open so the user can pick again.
        when {
            requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK -> {
                // The login extras become the authenticator result, which the base activity hands
                // to the account manager when finish() runs just below.
                setAccountAuthenticatorResult(data?.extras)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
            requestCode == REQUEST_CODE_REGISTER && resultCode == Activity.RESULT_OK -> {
                // The result is stored now but the screen stays open; it is only delivered when
                // the validation screen returns RESULT_OK and the branch below calls finish().
                setAccountAuthenticatorResult(data?.extras)
                setResult(Activity.RESULT_OK, data)
                val needValidationIntent = Intent(this, AccountNeedValidationActivity::class.java)
                startActivityForResult(needValidationIntent, REQUEST_CODE_NEED_VALIDATION)
            }
            requestCode == REQUEST_CODE_NEED_VALIDATION && resultCode == Activity.RESULT_OK -> finish()
            requestCode == REQUEST_CODE_FORGOT_PASSWORD && resultCode == Activity.RESULT_OK -> {
                val resetSentIntent = Intent(this, AccountResetSentActivity::class.java)
                startActivityForResult(resetSentIntent, REQUEST_CODE_RESET_SENT)
            }
            // After the reset notice, the user goes to login under REQUEST_CODE_LOGIN, so a
            // successful login there finishes through the first branch.
            requestCode == REQUEST_CODE_RESET_SENT && resultCode == Activity.RESULT_OK -> {
                val loginIntent = Intent(this@AccountSetupActivity, LoginActivity::class.java)
                loginIntent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, mAuthResponse)
                startActivityForResult(loginIntent, REQUEST_CODE_LOGIN)
            }
        }
    }

    companion object {
        private val TAG = "AccountSetupActivity"

        /**
         * Each code must stay distinct, because onActivityResult tells the child screens apart
         * only by these values.
         */
        private val REQUEST_CODE_LOGIN = 0
        private val REQUEST_CODE_REGISTER = 1
        private val REQUEST_CODE_NEED_VALIDATION = 2
        private val REQUEST_CODE_FORGOT_PASSWORD = 3
        private val REQUEST_CODE_RESET_SENT = 4

        private val SCREEN_NAME = "Account / Setup"
    }

}
