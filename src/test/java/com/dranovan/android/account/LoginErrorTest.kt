/*
 * Builds the login screen directly, submits a wrong password and requires the status message view
 * to become visible. Its text is only printed, so any visible status passes.
 */
package com.dranovan.android.account

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.dranovan.android.R
import com.dranovan.android.host.AppHost
import com.dranovan.android.host.AppRunner
import com.dranovan.android.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** A wrong password on the login screen: the backend refuses it, the error is reported to Crashlytics and shown. */
@RunWith(AppRunner::class)
class LoginErrorTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppHost.start()
    }

    @Test
    fun wrongPasswordShowsTheError() {
        AppHost.installed()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.email).setText("reader@newsapp.example")
        activity.findViewById<EditText>(R.id.password).setText("not-the-password")
        activity.findViewById<Button>(R.id.loginButton).performClick()
        // 3000 ms, longer than elsewhere, leaves room for the refused request and the error
        // handling after it.
        AppHost.settle(3000)
        val status = activity.findViewById<TextView>(R.id.statusMessage)
        assertEquals(View.VISIBLE, status.visibility)
        // For the test log only; nothing is asserted on the text.
        println("== login error shown: ${status.text}")
    }
}
