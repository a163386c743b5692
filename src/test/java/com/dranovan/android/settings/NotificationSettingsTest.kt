package com.dranovan.android.settings

import com.dranovan.android.host.AppRunner
import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import com.dranovan.android.R
import com.dranovan.android.activity.SettingsActivity
import com.dranovan.android.host.AppHost
import com.dranovan.android.service.AlertMessagingService
import com.dranovan.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalBackend

/** Settings from the toolbar: the notification topics the user picks go to the server and stay checked. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationSettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppHost.start()
    }

    private fun rows(v: View, text: String): List<View> = when {
        v is TextView && v.text?.toString() == text -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it), text) }
        else -> emptyList()
    }

    /** The preference row (the clickable ancestor) titled [text]. */
    private fun row(activity: Activity, text: String): View {
        var v: View = rows(activity.window.decorView, text).firstOrNull() ?: error("no \"$text\" on screen")
        while (!v.isClickable) v = v.parent as View
        return v
    }

    private fun checked(row: View): Boolean {
        fun find(v: View): Checkable? = if (v is Checkable) v else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        return find(row)!!.isChecked
    }

    /** The toolbar's settings item on the launcher, then the Notifications screen. */
    private fun notificationSettings(): org.robolectric.android.controller.ActivityController<SettingsActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(500)
        shadowOf(main).clickMenuItem(R.id.menu_settings)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component?.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        AppHost.settle(200)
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
        settings.pause().stop()
        AppHost.settle(1500)

        val sent = LocalBackend.pushRegistrations().first { it.get("deviceId").asString == "device-token-1" }
        assertEquals(sent.toString(), "[1]", sent.get("typeIds").toString())
        assertEquals(sent.toString(), "[14]", sent.get("categoryIds").toString())

        val again = notificationSettings().get()
        assertTrue(checked(row(again, "Breaking news")))
        assertTrue(checked(row(again, "General news")))
    }
}
