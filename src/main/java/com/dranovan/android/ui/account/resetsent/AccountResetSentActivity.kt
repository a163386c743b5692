package com.dranovan.android.ui.account.resetsent

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.dranovan.android.R
import com.dranovan.android.analytics.GTM
import dagger.hilt.android.AndroidEntryPoint

/**
 * "Reset e-mail sent" screen shown after a password reset request. OK returns RESULT_OK, which
 * sends AccountSetupActivity on to the login screen.
 */
@AndroidEntryPoint
class AccountResetSentActivity : Hilt_AccountResetSentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_reset_sent_activity)

        GTM.trackScreen("Account / Reset sent")

        findViewById<View>(R.id.okButton).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
