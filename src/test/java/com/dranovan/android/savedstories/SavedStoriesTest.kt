/*
 * Drives the sections tab's saved-stories list as a signed-in reader. signedIn goes through
 * AppHost.signIn and returns the main screen. savedList taps the Sections tab, then the "Saved
 * stories" text, and returns every text on screen. The tests save a story from StoryActivity's
 * menu, tap a listed story to check the intent it starts, or unsave a story with a left swipe that
 * uncovers a button. Each step waits with AppHost.settle so loads can finish before texts are
 * read, and savedList runs again after each change so the list is loaded anew.
 */
package com.dranovan.android.savedstories

import com.dranovan.android.host.AppRunner
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.dranovan.android.AppStart
import com.dranovan.android.R
import com.dranovan.android.activity.StoryActivity
import com.dranovan.android.host.AppHost
import com.dranovan.android.story.tapText
import com.dranovan.android.ui.main.MainActivity
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The sections tab's "Saved stories" lists the signed-in reader's saved stories. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SavedStoriesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppHost.start()
    }

    /** Signs the reader in from the main screen's login menu and returns that main screen. */
    private fun signedIn(): MainActivity {
        return AppHost.signIn("reader@newsapp.example", "reader-pass-1")
    }

    /** Opens Sections > Saved stories and returns the texts shown. */
    private fun savedList(main: MainActivity): List<String> {
        main.findViewById<View>(R.id.section).performClick()
        AppHost.settle(1000)
        // tapText returns false when the text is not on screen; the failure message then carries
        // all the texts shown, to tell why.
        assertTrue(AppStart.texts(main.window.decorView).toString(), tapText(main.window.decorView, "Saved stories"))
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
        // The save goes through the story screen's options menu; the wait after it lets the save
        // finish before the list is opened.
        assertTrue(shadowOf(story).clickMenuItem(R.id.menu_saved))
        AppHost.settle(1500)
        val shown = savedList(main)
        assertTrue(shown.toString(), "St. George marathon sets attendance record" in shown)
    }

    @Test
    fun tappingASavedStoryOpensIt() {
        val main = signedIn()
        savedList(main)
        assertTrue(tapText(main.window.decorView, "Jazz sign guard to two-year contract"))
        // nextStartedActivity takes the latest intent the main screen started, and its "storyId"
        // extra must be 40100005 for the tapped row.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, next?.component?.className)
        assertEquals(40100005L, next.getLongExtra("storyId", 0))
    }

    /** The row's swipe uncovers UNSAVE; after it the story is gone from the list when it loads again. */
    @Test
    fun unsavedStoryLeavesTheList() {
        val main = signedIn()
        val title = "City council approves new downtown park"
        val shown = savedList(main)
        assertTrue(shown.toString(), title in shown)
        val list = main.findViewById<View>(R.id.news_list).findViewById<RecyclerView>(android.R.id.list)
        // first() throws if no laid-out child row holds the title, so the row must be on screen
        // and not only in the adapter.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { title in AppStart.texts(it) }
        swipeLeftAndTap(main, list, row)
        AppHost.settle(2000)
        // The confirmation must be the dialog's only text, and a fresh load of the list must no
        // longer contain the title.
        assertEquals(listOf("Removed from saved stories"), AppStart.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertFalse(title in savedList(main))
    }

    /** A finger swiping [row] to the left, then tapping the first button uncovered at the row's right end. */
    private fun swipeLeftAndTap(main: MainActivity, list: RecyclerView, row: View) {
        // Window coordinates are used because the events go through the activity's
        // dispatchTouchEvent, which expects positions in the window.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val y = at[1] + row.height / 2f
        val right = at[0] + row.width.toFloat()
        // Offsets are in dp so they scale with the configured screen; with density d, the finger
        // starts 10 * d pixels inside the row's right end.
        val dp = main.resources.displayMetrics.density
        // Every event of the swipe shares this down time, as MotionEvent.obtain expects within one
        // gesture.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, time: Long) =
            main.dispatchTouchEvent(MotionEvent.obtain(down, time, action, x, y, 0))
        // the list's drawing is where the swipe helper makes and places the buttons under the row
        fun draw() = list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
        touch(MotionEvent.ACTION_DOWN, right - 10 * dp, down)
        // Twenty moves 10 ms apart, each 4.5% of the row's width further left; after the last one
        // the finger is 20 * 0.045 = 0.9 widths left of its start, the same spot the ACTION_UP
        // below uses.
        for (i in 1..20) touch(MotionEvent.ACTION_MOVE, right - 10 * dp - i * row.width * 0.045f, down + i * 10L)
        draw()
        touch(MotionEvent.ACTION_UP, right - 10 * dp - row.width * 0.9f, down + 210)
        // Running the main looper for a second lets the swipe's animation end with the row held
        // open before the buttons are drawn again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        draw()
        val tap = SystemClock.uptimeMillis()
        // The tap is a new gesture with its own down time, 40 dp in from the row's right end,
        // where the first uncovered button is expected to sit.
        main.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, right - 40 * dp, y, 0))
        main.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, right - 40 * dp, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }
}
