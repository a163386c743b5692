/*
 * Checks that notification topics picked in settings or in onboarding reach the local backend and
 * come back checked. A test first gives AlertMessagingService an FCM token through onNewToken,
 * then toggles topics by clicking preference rows found by their titles. After the screen is
 * paused and stopped and the test waits, LocalBackend.pushRegistrations() is searched for the
 * registration with that token, and its typeIds and categoryIds are compared. A new settings
 * screen must then show the picked rows checked. The onboarding helper follows a fresh install
 * from MainActivity into OnboardActivity, presses its notification button and answers the
 * POST_NOTIFICATIONS request, granted or denied.
 */
package com.dranovan.android.settings

import com.dranovan.android.host.AppRunner
import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import com.dranovan.android.R
import com.dranovan.android.activity.OnboardActivity
import com.dranovan.android.activity.SettingsActivity
import com.dranovan.android.host.AppHost
import com.dranovan.android.service.AlertMessagingService
import com.dranovan.android.ui.main.MainActivity
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalBackend

/** Settings from the toolbar: the notification topics the user picks go to the server and stay checked. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationSettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppHost.start()

        /** A fresh install's first start: onboarding over [main], its button, and the system's answer to the permission request. */
        fun onboarding(main: MainActivity, granted: Boolean): org.robolectric.android.controller.ActivityController<OnboardActivity> {
            // The main screen's first start must launch onboarding; nextStartedActivity takes that
            // intent from the shadow so it can be started by hand.
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(OnboardActivity::class.java.name, intent.component?.className)
            val onboard = Robolectric.buildActivity(OnboardActivity::class.java, intent).setup()
            AppHost.settle(300)
            AppHost.clickText(onboard.get(), onboard.get().getString(R.string.notificationSlashButtonText))
            // lastRequestedPermission keeps the request code and permissions, and the same values
            // are handed back to onRequestPermissionsResult so the activity can match the answer
            // to its request.
            val asked = shadowOf(onboard.get()).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
            // Granting on the application shadow as well makes later permission checks agree with
            // the answer passed to the activity below.
            if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            val answer = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            onboard.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(answer))
            AppHost.settle(300)
            return onboard
        }
    }

    /**
     * A depth-first search, in child order, for TextViews whose text equals the given text
     * exactly; it returns an empty list when none match.
     */
    private fun rows(v: View, text: String): List<View> = when {
        v is TextView && v.text?.toString() == text -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it), text) }
        else -> emptyList()
    }

    /** The preference row (the clickable ancestor) titled [text]. */
    private fun row(activity: Activity, text: String): View {
        var v: View = rows(activity.window.decorView, text).firstOrNull() ?: error("no \"$text\" on screen")
        // Climbs from the title to its first clickable ancestor; if no ancestor is clickable, the
        // cast fails once the parent is no longer a View.
        while (!v.isClickable) v = v.parent as View
        return v
    }

    private fun checked(row: View): Boolean {
        // Depth-first search that returns the first Checkable in the row, such as a switch; the !!
        // below fails if the row holds none.
        fun find(v: View): Checkable? = if (v is Checkable) v else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        return find(row)!!.isChecked
    }

    /** The toolbar's settings item on the launcher, then the Notifications screen. */
    private fun notificationSettings(): org.robolectric.android.controller.ActivityController<SettingsActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(500)
        // The settings item must start SettingsActivity, and that intent is taken from the shadow
        // to build the screen.
        shadowOf(main).clickMenuItem(R.id.menu_settings)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component?.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        AppHost.settle(200)
        // Notifications is a row in the settings list; clicking it opens the topic switches within
        // the same SettingsActivity.
        row(settings.get(), "Notifications").performClick()
        AppHost.settle(200)
        return settings
    }

    @Test
    fun pickedTopicsAreSyncedAndShownCheckedAgain() {
        AppHost.installed()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // the token FCM hands the app
        Robolectric.buildService(AlertMessagingService::class.java).create().get().onNewToken("device-token-1")

        val settings = notificationSettings()
        row(settings.get(), "Breaking news").performClick()
        row(settings.get(), "General news").performClick()
        AppHost.settle(100)
        // The registration is searched for only after pause, stop and the wait, so the test
        // expects the picks to be sent once the screen leaves the foreground.
        settings.pause().stop()
        AppHost.settle(1500)

        // first() fails when no registration carries this token, which keeps results from other
        // tests' tokens apart.
        val sent = LocalBackend.pushRegistrations().first { it.get("deviceId").asString == "device-token-1" }
        // The JSON arrays are compared as strings, so "[1]" means exactly one type id, 1, was
        // sent; the test expects Breaking news and General news to give typeIds [1] and
        // categoryIds [14].
        assertEquals(sent.toString(), "[1]", sent.get("typeIds").toString())
        assertEquals(sent.toString(), "[14]", sent.get("categoryIds").toString())

        // A second settings screen is built from scratch, so checked rows there show the picks
        // were kept, not just the first screen's state.
        val again = notificationSettings().get()
        assertTrue(checked(row(again, "Breaking news")))
        assertTrue(checked(row(again, "General news")))
    }

    @Test
    fun dailyBriefWaitsForAnAlertTypeAndCountsAsATopic() {
        AppHost.installed()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildService(AlertMessagingService::class.java).create().get().onNewToken("device-token-3")
        val settings = notificationSettings()
        // topics are locked while both alert types are off
        assertFalse(row(settings.get(), "Daily brief").isEnabled)
        row(settings.get(), "Breaking news").performClick()
        AppHost.settle(100)
        // an alert type with no topic locks the types until one is picked; the daily brief is one
        assertFalse(row(settings.get(), "Breaking news").isEnabled)
        // The daily brief counts as the needed topic, so picking it unlocks Breaking news again.
        row(settings.get(), "Daily brief").performClick()
        AppHost.settle(100)
        assertTrue(row(settings.get(), "Breaking news").isEnabled)
        settings.pause().stop()
        AppHost.settle(1500)

        val sent = LocalBackend.pushRegistrations().first { it.get("deviceId").asString == "device-token-3" }
        // With only the daily brief picked, the registration's categoryIds must be exactly [13].
        assertEquals(sent.toString(), "[13]", sent.get("categoryIds").toString())
    }

    /**
     * Builds a new MainActivity for the companion's onboarding helper, for tests that need no
     * other main screen.
     */
    private fun onboarding(granted: Boolean) = onboarding(Robolectric.buildActivity(MainActivity::class.java).setup().get(), granted)

    /** A rotation on onboarding's topics screen keeps that screen. */
    @Test
    fun onboardingTopicsStayWhenTheScreenIsRecreated() {
        AppHost.installed()
        val onboard = onboarding(granted = true)
        // recreate destroys the activity and builds a new instance, as a rotation would; row()
        // throws if Breaking news is no longer on screen.
        onboard.recreate()
        AppHost.settle(300)
        assertTrue(row(onboard.get(), "Breaking news").isShown)
    }

    @Test
    fun onboardingTopicsAreSyncedAndShownInSettings() {
        AppHost.installed()
        Robolectric.buildService(AlertMessagingService::class.java).create().get().onNewToken("device-token-2")
        val onboard = onboarding(granted = true)
        row(onboard.get(), "Breaking news").performClick()
        row(onboard.get(), "General news").performClick()
        // Saving must finish onboarding; the picks are checked only after pause, stop and the
        // wait.
        onboard.get().findViewById<View>(R.id.saveButton).performClick()
        assertTrue(onboard.get().isFinishing)
        onboard.pause().stop()
        AppHost.settle(1500)

        val sent = LocalBackend.pushRegistrations().first { it.get("deviceId").asString == "device-token-2" }
        assertEquals(sent.toString(), "[1]", sent.get("typeIds").toString())
        assertEquals(sent.toString(), "[14]", sent.get("categoryIds").toString())
        val settings = notificationSettings().get()
        assertTrue(checked(row(settings, "Breaking news")))
        assertTrue(checked(row(settings, "General news")))
    }

    @Test
    fun refusedPermissionLocksAlertsAndOnboardingIsNotShownAgain() {
        AppHost.installed()
        val onboard = onboarding(granted = false)
        // A denied request is expected to show an AlertDialog whose message is the
        // disabled-notifications text; its negative button dismisses it.
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(onboard.get().getString(R.string.notifications_disabled_body), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.settle(300)
        // the topics screen shows, with the alert switches locked while notifications are not allowed
        assertFalse(row(onboard.get(), "Breaking news").isEnabled)

        // A second start of the main screen must not launch onboarding again; no started activity
        // at all also passes.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotEquals(OnboardActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
