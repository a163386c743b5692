/*
 * Robolectric tests of the story reader's screens: paging between stories, the photo gallery and
 * its touch handling, the first screen's layout and the key takeaways toggle. A story is opened
 * either by openStory or by a tap in MainActivity's list, in which case the intent that tap
 * started is fed to a new StoryActivity. findText and findPager walk the view tree depth first,
 * and texts are read through AppStart.texts. Two tests decide whether the backend's config fetch
 * fails, which picks between the default and the redesigned article page.
 */
package com.dranovan.android.story

import com.dranovan.android.host.AppRunner
import android.graphics.Matrix
import android.graphics.Rect
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.os.Looper
import java.time.Duration
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dranovan.android.activity.StoryActivity
import com.dranovan.android.AppStart
import com.dranovan.android.R
import com.dranovan.android.fragment.ImageGalleryFragment
import com.dranovan.android.host.AppHost
import com.dranovan.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import stubs.server.LocalBackend
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A story tapped in the home list opens in the reader, swiping shows the next one, and its photos open the gallery. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StoryReaderTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }
    }

    @Test
    fun readsStorySwipesAndOpensGallery() {
        AppHost.installed()
        // Two ids give the pager a second page, and initialPosition 0 shows the first one.
        val activity = openStory(40100001L, 40100002L)
        val root = activity.window.decorView
        val first = AppStart.texts(root)
        assertTrue(first.toString(), first.contains("City council approves new downtown park"))
        assertTrue(first.toString(), first.contains("Jane Carter"))

        val pager = findPager(root)
        // Setting currentItem stands in for the swipe; the next story's text must appear once the
        // page has settled.
        pager.currentItem = 1
        AppHost.settle(1500)
        assertTrue(AppStart.texts(root).toString(), pager.currentItem == 1 && AppStart.texts(root).contains("Light rail line to add late-night trains"))

        // the story's photo count opens its gallery
        assertTrue(tapText(root, "2 photos"))
        AppHost.settle(1000)
        assertTrue(activity.supportFragmentManager.fragments.toString(),
            activity.supportFragmentManager.fragments.any { it is ImageGalleryFragment })
        // its page shows the photo from the server
        assertTrue(root.findViewById<ImageView>(R.id.galleryImage).drawable is BitmapDrawable)

        // a pinch zooms the photo; the finger left on it then drags it by its own movement
        val photo = root.findViewById<ImageView>(R.id.galleryImage)
        val y = photo.height / 2f
        val x = photo.width / 2f
        var time = SystemClock.uptimeMillis()
        // Sends one multi-finger event to the photo: every finger is at the photo's vertical
        // middle and at its given x, and each call moves the event clock on by 10 ms.
        fun touch(action: Int, vararg fingers: Pair<Int, Float>) {
            val props = fingers.map { MotionEvent.PointerProperties().apply { id = it.first; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = fingers.map { MotionEvent.PointerCoords().apply { this.x = it.second; this.y = y; pressure = 1f; size = 1f } }
            time += 10
            photo.dispatchTouchEvent(MotionEvent.obtain(time - 200, time, action, fingers.size, props.toTypedArray(), coords.toTypedArray(),
                0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
        }
        touch(MotionEvent.ACTION_DOWN, 0 to x - 50)
        // The pointer index is shifted into the action, so this marks pointer index 1 going down
        // while finger 0 stays put.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0 to x - 50, 1 to x + 50)
        // The fingers move apart by 15 px each per step: after 10 steps they sit at x−200 and
        // x+200, 400 px apart against 100 px at the start, a spread four times wider.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, 0 to x - 50 - step * 15, 1 to x + 50 + step * 15)
        // With no index in the action, pointer index 0 lifts, leaving finger 1 on the photo at
        // x+200.
        touch(MotionEvent.ACTION_POINTER_UP, 0 to x - 200, 1 to x + 200)
        // Reads the image matrix's horizontal translation, which is where the drawn photo's left
        // edge sits.
        fun left() = FloatArray(9).also { photo.imageMatrix.getValues(it) }[Matrix.MTRANS_X]
        val before = left()
        // Finger 1 moves from x+200 to x+195, 5 px to the left.
        touch(MotionEvent.ACTION_MOVE, 1 to x + 195)
        // The photo must shift by the same −5 px, within 0.5, rather than jump toward where the
        // lifted finger was.
        assertEquals(-5f, left() - before, 0.5f)
    }

    /** A story tapped in the app's home list opens with its headline, byline and first paragraph whole on the first screen. */
    @Test
    fun storyTappedInTheHomeListStartsOnTheFirstScreen() {
        AppHost.installed()
        // the article page of the defaults (the config host's flags give the redesigned one)
        LocalBackend.failing("firebase:fetch")
        val main = try {
            Robolectric.buildActivity(MainActivity::class.java).setup().get().also { AppHost.settle(4000) }
        } finally {
            LocalBackend.failing(null)
        }
        assertTrue(tapText(main.window.decorView, "Light rail line to add late-night trains"))
        // The reader is built on the intent the list tap started, as it would be on a device.
        val reader = Robolectric.buildActivity(StoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppHost.settle(3000)
        for (text in listOf("Light rail line to add late-night trains", "Mark Olsen", "Trains will run until 1 a.m. on weekends")) {
            val view = findText(reader.window.decorView, text)
            val seen = Rect()
            // The visible rect equals the view's full height only when no part is cut off by the
            // screen or a parent, so each text must be whole on the first screen; a zero height is
            // rejected too.
            assertTrue("$text: $view", view != null && view.getGlobalVisibleRect(seen) && seen.height() == view.height && view.height > 0)
        }
    }

    /** With the config host's flags, the key takeaways heading follows the header; taps on it show and hide every takeaway. */
    @Test
    fun keyTakeawaysHeadingShowsAndHidesTheTakeaways() {
        AppHost.installed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(4000)
        // the user scrolls the home list down to the story and taps it
        val list = main.findViewById<android.view.View>(R.id.news_list).findViewById<android.view.View>(android.R.id.list)
        assertTrue(scrollToTap(list, "Gas prices dip ahead of holiday travel"))
        val reader = Robolectric.buildActivity(StoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppHost.settle(3000)
        val root = reader.window.decorView
        // Collects the text of every shown takeaway view; a hidden view stops the walk, so
        // takeaways inside a collapsed container are not counted.
        fun takeaways(v: android.view.View = root): List<String> = if (!v.isShown) emptyList()
            else if (v.id == R.id.text_key_takeaways) listOf((v as TextView).text.toString())
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { takeaways(g.getChildAt(it)) } } ?: emptyList()
        val heading = findText(root, "Key takeaways")
        val seen = Rect()
        assertTrue("$heading", heading != null && heading.getGlobalVisibleRect(seen) && seen.height() == heading.height)
        // Before any tap, the takeaways are collapsed.
        assertEquals(emptyList<String>(), takeaways())
        val all = listOf("The statewide average fell 11 cents in two weeks, according to an auto club survey.", "More on the Business page.")
        // Each tap toggles the takeaways: the first must show both in order, the second must hide
        // them again.
        for (expected in listOf(all, emptyList())) {
            assertTrue(tapText(root, "Key takeaways"))
            // Gives the main looper 500 ms so that the show or hide has run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(expected, takeaways())
        }
    }

    /**
     * Returns the first shown TextView whose text contains text, depth first; hidden TextViews are
     * skipped, but their siblings are still searched.
     */
    private fun findText(v: android.view.View, text: String): TextView? {
        if (v is TextView && v.isShown && v.text.contains(text)) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun findPager(v: android.view.View): ViewPager {
        if (v is ViewPager) return v
        // runCatching swallows the exception from a child subtree that has no pager, so the search
        // moves on to the next child; the first pager found depth first is returned.
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) runCatching { return findPager(v.getChildAt(i)) }
        throw NoSuchElementException("no pager")
    }
}
