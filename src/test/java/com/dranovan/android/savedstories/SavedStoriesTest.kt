package com.dranovan.android.savedstories

import com.dranovan.android.host.AppRunner
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranovan.android.AppStart
import com.dranovan.android.R
import com.dranovan.android.activity.StoryActivity
import com.dranovan.android.host.AppHost
import com.dranovan.android.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sections tab's "Saved stories" lists the signed-in reader's saved stories. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SavedStoriesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppHost.start()
    }

    private fun tap(v: View, text: String): Boolean {
        if (v is TextView && v.text?.toString() == text) {
            var c: View = v
            while (!c.isClickable) c = c.parent as View
            return c.performClick()
        }
        return v is ViewGroup && (0 until v.childCount).any { tap(v.getChildAt(it), text) }
    }

    /** Signs the reader in from the main screen's login menu and returns that main screen. */
    private fun signedIn(): MainActivity {
        return AppHost.signIn("reader@newsapp.example", "reader-pass-1")
    }

    /** Opens Sections > Saved stories and returns the texts shown. */
    private fun savedList(main: MainActivity): List<String> {
        main.findViewById<View>(R.id.section).performClick()
        AppHost.settle(1000)
        assertTrue(AppStart.texts(main.window.decorView).toString(), tap(main.window.decorView, "Saved stories"))
        AppHost.settle(2000)
        return AppStart.texts(main.window.decorView)
    }

    @Test
    fun savedListShowsTheReadersSavedStories() {
        val shown = savedList(signedIn())
        assertTrue(shown.toString(), "Jazz sign guard to two-year contract" in shown)
    }

    @Test
    fun storySavedInTheReaderIsListed() {
        val main = signedIn()
        val intent = Intent(main, StoryActivity::class.java).putExtra(StoryActivity.EXTRA_STORY_ID, 40100003L)
        val story = Robolectric.buildActivity(StoryActivity::class.java, intent).setup().get()
        AppHost.settle(2000)
        assertTrue(shadowOf(story).clickMenuItem(R.id.menu_saved))
        AppHost.settle(1500)
        val shown = savedList(main)
        assertTrue(shown.toString(), "St. George marathon sets attendance record" in shown)
    }
}
