/*
 * Robolectric tests that launch MainActivity as the launcher or a shortcut would, then check what
 * the window shows against the stub backend's data. Every test first calls AppHost.installed(),
 * and the backend is started once for the class in the companion's hook, so all tests here share
 * it. Two tests change the backend's behaviour with LocalBackend.failing and put it back in a
 * finally block. Screen contents are read as a flat list of strings from AppStart.texts, while
 * popups, started activities and reported shortcuts are read from Robolectric shadows.
 */
package com.dranovan.android.start

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.os.Looper
import android.view.View
import org.xmlpull.v1.XmlPullParser
import androidx.appcompat.widget.Toolbar
import com.dranovan.android.R
import com.dranovan.android.AppStart
import com.dranovan.android.KSLApplication
import com.dranovan.android.activity.OnboardActivity
import com.dranovan.android.host.AppHost
import com.dranovan.android.settings.NotificationSettingsTest
import com.dranovan.android.ui.main.MainActivity
import java.time.Duration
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
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist before the 3000 ms settle and the read of the texts.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        AppHost.settle(3000)
        val shown = AppStart.texts(activity.window.decorView)
        // The assertion message is the whole list of texts, so a failure shows what was actually
        // on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("Home", "Sections", "Weather", "Streaming", "Search")))
        assertTrue(shown.toString(), "Salt Lake City" in shown)
        // a fresh install opens onboarding on top
        assertEquals(OnboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun tabTutorialShowsOverTheTabsOnceOnboardingIsDone() {
        AppHost.installed()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        AppHost.settle(1000)
        // Advances the main looper's clock by 1.5 s so that any delayed post has run before the
        // popup check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // none over onboarding
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow)
        val onboard = NotificationSettingsTest.onboarding(main.get(), granted = true)
        // The steps follow the lifecycle a device gives: MainActivity pauses while onboarding is
        // in front, onboarding saves and then pauses and stops, and only then does MainActivity
        // resume, which is when the tooltip may appear.
        main.pause()
        onboard.get().findViewById<View>(R.id.saveButton).performClick()
        onboard.pause().stop()
        main.resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val tooltip = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(tooltip.isShowing)
        val shown = AppStart.texts(tooltip.contentView)
        assertTrue(shown.toString(), main.get().getString(R.string.tutorial_tab_navigation) in shown && "Done" in shown)
        // The popup must close on this tap, so the identity check after the restart can tell a new
        // popup from this one.
        tooltip.contentView.findViewById<View>(R.id.button_next).performClick()
        assertFalse(tooltip.isShowing)

        // the next start shows none
        main.pause().stop().destroy()
        Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        AppHost.settle(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // Identity check: the latest popup is still the dismissed one, so the new MainActivity
        // showed no popup of its own, and the tutorial's seen state outlives the destroyed
        // activity.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow === tooltip)
    }

    @Test
    fun launcherShortcutsOpenTheirScreensWhichReportThem() {
        AppHost.installed()
        val app = RuntimeEnvironment.getApplication()
        // each shortcut of the resource that the launcher activity names, started as the launcher starts it
        val launcher = app.packageManager.getActivityInfo(android.content.ComponentName(app, MainActivity::class.java), PackageManager.GET_META_DATA)
        // The launcher activity's meta-data holds the shortcuts XML resource id under
        // android.app.shortcuts, so this reads the same file a launcher would use.
        val xml = app.resources.getXml(launcher.metaData.getInt("android.app.shortcuts"))
        val android = "http://schemas.android.com/apk/res/android"
        val shortcuts = mutableMapOf<String, Intent>()
        var id = ""
        // Walks the XML events: each shortcut tag sets id, and an intent tag is stored under
        // whichever id was read last, so a shortcut with two intents keeps only its last one.
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType != XmlPullParser.START_TAG) continue
            if (xml.name == "shortcut") id = xml.getAttributeValue(android, "shortcutId")
            if (xml.name == "intent") shortcuts[id] = Intent(xml.getAttributeValue(android, "action"))
                .setClassName(xml.getAttributeValue(android, "targetPackage"), xml.getAttributeValue(android, "targetClass"))
        }
        // Exactly these two ids must be present; an added or removed shortcut fails here before
        // any screen is opened.
        assertEquals(setOf("WEATHER", "STREAMING"), shortcuts.keys)
        val shows = mapOf("WEATHER" to "Salt Lake City", "STREAMING" to "Newsradio 102.7")
        for ((shortcut, intent) in shortcuts) {
            // The activity class is loaded by the shortcut's targetClass name, so that name must
            // resolve on the test class path; each shortcut opens its own fresh activity.
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
            AppHost.settle(3000)
            val shown = AppStart.texts(activity.window.decorView)
            assertTrue(shown.toString(), shows[shortcut] in shown)
            // The opened screen must have reported its own shortcut as used; last() takes the
            // newest report, since earlier loop passes leave theirs in the list.
            assertEquals(shortcut, shadowOf(app.getSystemService(ShortcutManager::class.java)).reportedShortcutsUsed.last())
        }
    }

    @Test
    fun startAppliesTheConfigHostsFlagsAndKeepsTheDefaultsWhenItFails() {
        AppHost.installed()
        // The camera feature is turned on so that the scan item's visibility rests only on the
        // config flags.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        fun scanItemShown(): Boolean {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            AppHost.settle(1000)
            return main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_ircode).isVisible
        }
        // With the config fetch failing the app keeps its defaults, under which the scan item is
        // hidden; the finally clears the failure even if the assertion throws, so the second
        // launch and later tests see a working backend.
        LocalBackend.failing("firebase:fetch")
        try {
            assertFalse(scanItemShown())
        } finally {
            LocalBackend.failing(null)
        }
        // A second launch with the fetch working applies the config host's flags, which show the
        // item.
        assertTrue(scanItemShown())
    }
}
