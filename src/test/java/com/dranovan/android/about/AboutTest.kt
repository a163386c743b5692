/*
 * Drives the About screen through Robolectric. It starts the main activity, opens About from the
 * toolbar menu and checks the version text. It then checks that the privacy link starts a view
 * intent with the configured URL. Finally it taps the version eight times, twice over, and checks
 * the toasts for enabling and then disabling advanced settings. AppHost.settle follows each step
 * so that pending work runs before the next assertion.
 */
package com.dranovan.android.about

import com.dranovan.android.host.AppRunner
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dranovan.android.R
import com.dranovan.android.host.AppHost
import com.dranovan.android.ui.about.AboutActivity
import com.dranovan.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** About from the toolbar menu: the version, the legal links and the eight-tap advanced settings switch. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AboutTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Starts the local backend once for the class, before any test runs.
            AppHost.start()
        }
    }

    @Test
    fun aboutShowsVersionLinksAndEightTapsSwitchAdvancedSettings() {
        AppHost.installed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(1000)
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_about))
        // About is built from the intent that MainActivity started, as a real launch would deliver
        // it.
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppHost.settle(500)

        val version = about.findViewById<TextView>(R.id.appVersion)
        assertTrue(version.text.startsWith("Version "))

        about.findViewById<View>(R.id.privacyPolicy).performClick()
        AppHost.settle(200)
        // Takes the activity the privacy link click started; the checks below require a view
        // intent for the policy URL.
        val link = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(about.getString(R.string.privacyPolicyUrl), link.dataString)

        // Eight taps switch the setting on, and the second round of eight checks that it switches
        // back off.
        repeat(8) { version.performClick(); AppHost.settle(50) }
        assertEquals("Advanced settings enabled", ShadowToast.getTextOfLatestToast())
        repeat(8) { version.performClick(); AppHost.settle(50) }
        assertEquals("Advanced settings disabled", ShadowToast.getTextOfLatestToast())
    }
}
