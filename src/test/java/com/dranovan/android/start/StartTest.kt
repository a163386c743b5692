package com.dranovan.android.start

import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.widget.Toolbar
import com.dranovan.android.R
import com.dranovan.android.AppStart
import com.dranovan.android.KSLApplication
import com.dranovan.android.activity.OnboardActivity
import com.dranovan.android.host.AppHost
import com.dranovan.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.dranovan.android.host.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalBackend

/** The app's start: KSLApplication with its Hilt component, and the launcher activity filled from the backend. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppHost.start()
    }

    @Test
    fun launcherShowsTheTabsAndTheServersWeather() {
        AppHost.installed()
        assertTrue(RuntimeEnvironment.getApplication() is KSLApplication)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        AppHost.settle(3000)
        val shown = AppStart.texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Home", "Sections", "Weather", "Streaming", "Search")))
        assertTrue(shown.toString(), "Salt Lake City" in shown)
        // a fresh install opens onboarding on top
        assertEquals(OnboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun startAppliesTheConfigHostsFlagsAndKeepsTheDefaultsWhenItFails() {
        AppHost.installed()
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        fun scanItemShown(): Boolean {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            AppHost.settle(1000)
            return main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_ircode).isVisible
        }
        LocalBackend.failing("firebase:fetch")
        try {
            assertFalse(scanItemShown())
        } finally {
            LocalBackend.failing(null)
        }
        assertTrue(scanItemShown())
    }
}
