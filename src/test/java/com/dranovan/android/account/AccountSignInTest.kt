/*
 * Covers signing in, signing out and the session that follows under Robolectric. loginScreen walks
 * from the main screen's toolbar login item through the account screen to the login form, and
 * signIn fills and submits that form. Results are read from three places: the login activity's
 * result intent, the platform AccountManager's accounts of the app's type, and the access token in
 * LocalPreferences. Every path needs AppHost.start once for the class, installed() before the
 * first activity, and a settle after each step so backend requests finish.
 */
package com.dranovan.android.account

import com.dranovan.android.host.AppRunner
import android.accounts.AccountManager
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dranovan.android.AppStart
import com.dranovan.android.R
import com.dranovan.android.host.AppHost
import com.dranovan.android.repository.local.preferences.LocalPreferences
import com.dranovan.android.ui.accountsetup.AccountSetupActivity
import com.dranovan.android.ui.accountsetup.form.AccountFormActivity
import com.dranovan.android.ui.login.LoginActivity
import com.dranovan.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.server.LocalBackend
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountSignInTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Starts the local backend and key store that every sign-in request below reaches.
            AppHost.start()
        }
    }

    /** The toolbar's login item on [main]: the account screen. */
    private fun accountScreen(main: MainActivity): AccountSetupActivity {
        // The menu click starts the account screen through an intent that Robolectric records
        // instead of launching.
        shadowOf(main).clickMenuItem(R.id.menu_login)
        AppHost.settle(300)
        // Building from the recorded intent gives the account screen the extras the menu sent.
        val setup = Robolectric.buildActivity(AccountSetupActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // 500 ms lets the screen show its signed-in or signed-out state before texts are searched.
        AppHost.settle(500)
        return setup
    }

    /** From the app's start: the toolbar's login item, then "Log in" on the account screen. */
    private fun loginScreen(): Pair<AccountSetupActivity, LoginActivity> {
        AppHost.installed()
        // A main activity is needed because only its toolbar carries the login item.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(1000)
        val setup = accountScreen(main)
        AppHost.clickText(setup, setup.getString(R.string.login))
        // Log in is started for a result, so its intent comes from that record.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(setup).nextStartedActivityForResult.intent).setup().get()
        AppHost.settle(200)
        return setup to login
    }

    /**
     * Types both fields, taps the login button and waits 2000 ms for the backend. It returns the
     * status message view, whose text reports success or the failure reason.
     */
    private fun signIn(login: LoginActivity, email: String, password: String): TextView {
        login.findViewById<TextView>(R.id.email).text = email
        login.findViewById<TextView>(R.id.password).text = password
        login.findViewById<View>(R.id.loginButton).performClick()
        AppHost.settle(2000)
        return login.findViewById(R.id.statusMessage)
    }

    @Test
    fun signInWithTheRightPasswordSignsTheUserIn() {
        val (setup, login) = loginScreen()
        val status = signIn(login, "reader@newsapp.example", "reader-pass-1")
        // Success shows as this status text and as a dialog whose positive button must be pressed
        // before the login screen finishes.
        assertEquals(login.getString(R.string.accountLoginActivityStatusSuccess), status.text.toString())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle(300)
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // The result intent carries the signed-in name under AccountManager's account-name key.
        assertEquals("reader@newsapp.example", shadowOf(login).resultIntent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME))
        // The account screen opened again shows the signed-in state.
        val again = Robolectric.buildActivity(AccountSetupActivity::class.java).setup().get()
        AppHost.settle(500)
        // AppStart.texts collects the texts shown under the decor view. A Log out entry shows that
        // the newly built screen finds the stored account.
        val shown = AppStart.texts(again.window.decorView)
        // The collected texts are the assertion message, so a failure lists what was on screen.
        assertTrue(shown.toString(), again.getString(R.string.logout) in shown)
    }

    @Test
    fun anEmptyEmailIsRefusedBeforeTheServer() {
        val (_, login) = loginScreen()
        // Both fields are empty; the check below reads the email field's error, not the status
        // view.
        signIn(login, "", "")
        // TextView.error is null when none is set, so missing validation fails the comparison
        // instead of throwing.
        assertEquals(login.getString(R.string.accountLoginActivityStatusBadEmail), login.findViewById<TextView>(R.id.email).error?.toString())
    }

    @Test
    fun signingOutFromTheMenusAccountScreenRemovesTheAccount() {
        // Goes through the full menu, account screen and login flow and confirms the dialog,
        // returning the main activity.
        val main = AppHost.signIn("commenter@newsapp.example", "commenter-pass-2")
        val setup = accountScreen(main)
        AppHost.clickText(setup, setup.getString(R.string.logout))
        // clickText settles 100 ms itself; the account screen is expected to be finishing by then.
        assertTrue(setup.isFinishing)
        // No account of the app's type may remain in the platform account store.
        assertEquals(0, AccountManager.get(setup).getAccountsByType(KSLAccount.getAccountType(setup)).size)
        val again = Robolectric.buildActivity(AccountSetupActivity::class.java).setup().get()
        AppHost.settle(500)
        val shown = AppStart.texts(again.window.decorView)
        assertTrue(shown.toString(), again.getString(R.string.login) in shown)
        assertFalse(again.getString(R.string.logout) in shown)
    }

    @Test
    fun aSignedInStartTradesTheRefreshTokenForANewAccessToken() {
        val main = AppHost.signIn("reader@newsapp.example", "reader-pass-1")
        // Replacing the stored access token with a value the backend does not issue makes the next
        // start fall back on the refresh token.
        LocalPreferences(main).setAccessToken("expired")
        // A second main activity acts as a new app start; the instance is not kept.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHost.settle(1500)
        val token = LocalPreferences(main).getAccessToken()
        // The token must be present and differ from the planted value; the token itself is the
        // failure message.
        assertTrue(token, !token.isNullOrEmpty() && token != "expired")
    }

    @Test
    fun personalInformationShowsTheSignedInMembersDetails() {
        val main = AppHost.signIn("reader@newsapp.example", "reader-pass-1")
        val setup = accountScreen(main)
        AppHost.clickText(setup, setup.getString(R.string.personal_information))
        val started = shadowOf(setup).nextStartedActivity
        // The personal information item starts the form directly, not for a result.
        assertEquals(AccountFormActivity::class.java.name, started.component!!.className)
        val form = Robolectric.buildActivity(AccountFormActivity::class.java, started).setup().get()
        AppHost.settle(1000)
        val shown = AppStart.texts(form.window.decorView)
        // All three values must appear; they come from the local backend's record for that member.
        assertTrue(shown.toString(), "reader@newsapp.example" in shown && "Rita" in shown && "Utah" in shown)
    }

    /** With the config host's flags, a start with nobody signed in signs in the other app's member, until a sign-out by hand here. */
    @Test
    fun aStartSignsInTheSiblingAppsMemberUntilASignOutByHand() {
        AppHost.installed()
        // Installs the other app's package with its login provider under that package's authority,
        // so this app can query it.
        val sibling = AppHost.siblingApp()
        val app = RuntimeEnvironment.getApplication()
        // Each start builds a fresh main activity and settles 1500 ms so its sign-in checks
        // complete.
        fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { AppHost.settle(1500) }
        // Names of the accounts of the app's type in the platform account store, read fresh on
        // each call.
        fun members() = AccountManager.get(app).getAccountsByType(KSLAccount.getAccountType(app)).map { it.name }
        // Counts backend requests whose path contains checkJwt; a rise between two readings shows
        // a token check went out.
        val refreshes = { LocalBackend.requests().count { it["path"].asString.contains("checkJwt") } }
        start() // fetches and activates the flags
        // the other app signed out: nobody is signed in here
        start()
        assertEquals(emptyList<String>(), members())
        // Signs in on the other app's side only; this app sees it on its next start.
        sibling.signIn("reader@newsapp.example", "reader-pass-1")
        val before = refreshes()
        val account = accountScreen(start())
        assertEquals(listOf("reader@newsapp.example"), members())
        // Taking over the other app's member must have sent at least one checkJwt request.
        assertTrue(refreshes() > before)
        assertTrue(app.getString(R.string.logout) in AppStart.texts(account.window.decorView))
        // A sign-out by hand here. The next start must leave the account store empty even though
        // the other app is still signed in.
        AppHost.clickText(account, account.getString(R.string.logout))
        start()
        assertEquals(emptyList<String>(), members())
    }
}
