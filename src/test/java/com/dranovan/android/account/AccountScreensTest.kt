/*
 * Drives the account screen's register and forgot-password forms under Robolectric against the
 * local backend. Each test builds the account screen and taps a Compose text on it. It turns the
 * intent recorded for a result into the next activity, then fills and submits that form. Finally
 * it hands a result back to the account screen by hand and checks which screen that starts. Each
 * AppHost.settle lets the main looper and background work run before the next step reads views.
 */
package com.dranovan.android.account

import com.dranovan.android.host.AppRunner
import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.dranovan.android.R
import com.dranovan.android.host.AppHost
import com.dranovan.android.ui.account.forgotpassword.AccountForgotPasswordActivity
import com.dranovan.android.ui.account.needvalidation.AccountNeedValidationActivity
import com.dranovan.android.ui.account.register.AccountRegisterActivity
import com.dranovan.android.ui.account.resetsent.AccountResetSentActivity
import com.dranovan.android.ui.accountsetup.AccountSetupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalBackend

/** Register and forgot password, each from the account screen that the toolbar's login item opens. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountScreensTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Once for the class, before any activity exists: the local backend the forms post to
            // and the key store.
            AppHost.start()
        }
    }

    private fun accountScreen(): AccountSetupActivity {
        // Before the activity is built: grants internet, network-state and wake-lock permissions,
        // binds the audio service and reports a network with internet.
        AppHost.installed()
        // Built directly with no intent, rather than through the main screen's toolbar item.
        val setup = Robolectric.buildActivity(AccountSetupActivity::class.java).setup().get()
        // clickText searches the Compose semantics tree and raises an error when the text is
        // absent, so the content needs time to compose first.
        AppHost.settle(300)
        return setup
    }

    @Test
    fun registeringMailsTheValidationLinkAndShowsTheValidationScreen() {
        val setup = accountScreen()
        AppHost.clickText(setup, setup.getString(R.string.create_account))
        // Robolectric records rather than launches the started activity. Building the form from
        // this intent carries its extras, and the same intent serves again as the request when the
        // result is delivered.
        val asked = shadowOf(setup).nextStartedActivityForResult
        val register = Robolectric.buildActivity(AccountRegisterActivity::class.java, asked.intent).setup().get()
        AppHost.settle(200)
        // nanoTime makes the address unique, so the outbox check cannot match a mail that an
        // earlier test left in the same backend.
        val email = "new.reader.${System.nanoTime()}@newsapp.example"
        register.findViewById<TextView>(R.id.first).text = "Nora"
        register.findViewById<TextView>(R.id.last).text = "New"
        register.findViewById<TextView>(R.id.email).text = email
        register.findViewById<TextView>(R.id.zip).text = "84101"
        register.findViewById<TextView>(R.id.password).text = "new-pass-123"
        register.findViewById<TextView>(R.id.passwordRepeat).text = "new-pass-123"
        // A complete form: matching password fields and the accepted terms.
        register.findViewById<CheckBox>(R.id.checkboxAcceptTermsAndConditions).isChecked = true
        register.findViewById<View>(R.id.registerButton).performClick()
        // 2000 ms covers the backend call and the mail it queues.
        AppHost.settle(2000)
        // The outbox holds sent mails as JSON objects; any one of them addressed to the new
        // address passes.
        assertTrue(LocalBackend.outbox().any { it.get("to").asString == email })
        assertTrue(register.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)
        // Robolectric does not pass results between activities, so the register screen's code and
        // result intent are given to the account screen as onActivityResult would receive them.
        shadowOf(setup).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(register).resultIntent)
        AppHost.settle(200)
        // A successful registration makes the account screen start the validation screen, again
        // for a result.
        assertEquals(AccountNeedValidationActivity::class.java.name, shadowOf(setup).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun forgotPasswordShowsTheResetSentScreen() {
        val setup = accountScreen()
        AppHost.clickText(setup, setup.getString(R.string.forgot_password))
        val asked = shadowOf(setup).nextStartedActivityForResult
        val forgot = Robolectric.buildActivity(AccountForgotPasswordActivity::class.java, asked.intent).setup().get()
        AppHost.settle(200)
        forgot.findViewById<TextView>(R.id.email).text = "commenter@newsapp.example"
        forgot.findViewById<View>(R.id.okButton).performClick()
        AppHost.settle(2000)
        // Both the recipient and a subject containing "Reset" must match, so another mail to the
        // same member does not pass.
        assertTrue(LocalBackend.outbox().any { it.get("to").asString == "commenter@newsapp.example" && it.get("subject").asString.contains("Reset") })
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).resultCode)
        // A null data intent: the account screen is expected to start the next screen from the
        // result code alone.
        shadowOf(setup).receiveResult(asked.intent, Activity.RESULT_OK, null)
        AppHost.settle(200)
        assertEquals(AccountResetSentActivity::class.java.name, shadowOf(setup).nextStartedActivityForResult.intent.component?.className)
    }
}
