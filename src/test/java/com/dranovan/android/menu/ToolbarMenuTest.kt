/*
 * Checks the three toolbar items that no other test opens. After AppHost starts and the app is
 * installed, one MainActivity is built, and the items are clicked in turn: product updates, other
 * apps and feedback. Each nextStartedActivity call takes the next started intent from the queue,
 * so the order of the checks must follow the order of the clicks.
 */
package com.dranovan.android.menu

import android.content.Intent
import android.widget.TextView
import com.dranovan.android.R
import com.dranovan.android.host.AppHost
import com.dranovan.android.host.AppRunner
import com.dranovan.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The toolbar items that no other test opens: product updates and other apps open their pages, feedback opens
 * the support chat (here the stand-in's notice). About, IR code, login and settings have their own tests.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ToolbarMenuTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }
    }

    @Test
    fun eachRemainingMenuItemOpensWhatItNames() {
        AppHost.installed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(1000)

        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_product_updates))
        val updates = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, updates.action)
        // The URL must be exactly the one from the app's string resources.
        assertEquals(main.getString(R.string.productUpdatesUrl), updates.dataString)

        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_apps))
        val apps = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, apps.action)
        // Only the store search prefix is checked; the publisher name after it is not.
        assertTrue(apps.dataString, apps.dataString!!.startsWith("market://search?q=pub:"))

        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_feedback))
        AppHost.settle(300)
        val chat = ShadowDialog.getLatestDialog()
        assertTrue(chat.isShowing)
        // The dialog's message view must show the fixed notice text.
        assertEquals("Support chat is not available here.", chat.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
