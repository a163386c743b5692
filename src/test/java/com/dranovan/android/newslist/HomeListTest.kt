package com.dranovan.android.newslist

import com.dranovan.android.host.AppRunner
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranovan.android.R
import com.dranovan.android.adapter.list.StoryListItem
import com.dranovan.android.db.NewsDatabase
import com.dranovan.android.host.AppHost
import com.dranovan.android.job.NewsUpdateJob
import com.dranovan.android.ui.main.MainActivity
import com.dranovan.android.story.pickChatAppInChooser
import com.dranovan.android.view.RecyclerViewPlus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalBackend

/** The home tab's news list, as a user reaches them from the app's start (local backend). */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }

        /** The texts shown on screen, in screen order. */
        fun shown(view: View, out: MutableList<String> = mutableListOf()): List<String> {
            if (!view.isShown) return out
            if (view is TextView) view.text?.toString()?.takeIf { it.isNotBlank() }?.let { out += it }
            if (view is ViewGroup) for (i in 0 until view.childCount) shown(view.getChildAt(i), out)
            return out
        }
    }

    private fun start(): MainActivity {
        AppHost.installed()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        AppHost.settle(4000)
        return activity
    }

    @Test
    fun homeShowsTheDefaultSectionsHeadlinesOnOneScreen() {
        val activity = start()
        val texts = shown(activity.findViewById<RecyclerViewPlus>(R.id.news_list))
        // the weather card, then (after the Olympics medal count that the config host switches on) the featured
        // stories, all within the first screen
        assertTrue(texts.toString(), texts.contains("Salt Lake City"))
        assertTrue(texts.toString(), texts.contains("City council approves new downtown park"))
        assertTrue(texts.toString(), texts.contains("Great Salt Lake level rises after wet year"))
    }

    /** A row's menu shares the story; the chooser tells the app's receiver which app the user picked. */
    @Test
    fun sharingARowFromItsMenuNamesThePickedApp() {
        val activity = start()
        val list = activity.findViewById<RecyclerViewPlus>(R.id.news_list).findViewById<RecyclerView>(android.R.id.list)
        fun storyRow() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { list.getChildViewHolder(it) is StoryListItem && it.findViewById<View>(R.id.drop_down_item_menu)?.isShown == true }
        // below the ribbons, weather and featured stories
        repeat(10) { if (storyRow() == null) list.scrollBy(0, list.height / 2).also { AppHost.settle(300) } }
        val row = storyRow()!!
        val story = (list.getChildViewHolder(row) as StoryListItem).story!!
        row.findViewById<View>(R.id.drop_down_item_menu).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.menu_share_story).performClick()
        val logged = pickChatAppInChooser(activity)
        assertTrue(logged.toString(), logged.any { it.startsWith("event: com.example.chat") && it.contains("https://www.news.example/article/${story.id}") })
    }

    @Test
    fun pullingTheHomeListDownLoadsItsStoriesFromTheServerAgain() {
        val activity = start()
        val list = activity.findViewById<RecyclerViewPlus>(R.id.news_list)
        val asked = { LocalBackend.requests().count { it.get("path").asString.contains("/sectionStories/1/") } }
        val before = asked()
        // the user's pull: SwipeRefreshLayout hands its release to the listener the fragment set
        val swipe = list.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppHost.settle(3000)
        // the cached list is still fresh, so only the pull makes the app ask the server again
        assertTrue("sectionStories/1 asked ${asked()} times, before the pull $before", asked() > before)
        assertFalse(swipe.isRefreshing)
        assertTrue(shown(list).toString(), shown(list).contains("City council approves new downtown park"))
    }

    @Test
    fun homeShowsTheErrorInsteadOfStoriesWhenTheServerCannotGiveThem() {
        NewsDatabase.getInstance(RuntimeEnvironment.getApplication()).clean() // nothing cached from an earlier load
        LocalBackend.failing("sectionStories")
        try {
            val texts = shown(start().findViewById<RecyclerViewPlus>(R.id.news_list))
            assertFalse(texts.toString(), texts.contains("City council approves new downtown park"))
            assertTrue(texts.toString(), texts.contains("No connection. Check your network and try again."))
        } finally {
            LocalBackend.failing(null)
        }
    }

    /**
     * The rows' order as NewsListLoader and the fragment place them: ribbons, weather, featured carousel, stories,
     * ads; then the fragment puts the Olympics medal count (olympicsWidget from the config host) after the weather.
     */
    @Test
    fun homeRowsStartWithRibbonsWeatherAndMedalCountAndHaveAnAdEveryTenRowsFromTheSeventh() {
        AppHost.installed()
        val app = RuntimeEnvironment.getApplication()
        runBlocking { NewsUpdateJob(app, AppHost.workerParameters()).doWork() } // stores the ribbons too
        val list = start().findViewById<RecyclerViewPlus>(R.id.news_list)
        val adapter = list.findViewById<RecyclerView>(android.R.id.list).adapter!!
        val rows = (adapter.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(adapter) as List<*>)
            .map { it!!.javaClass.simpleName }
        val weather = rows.indexOf("CityWeather")
        assertTrue(rows.toString(), weather > 0 && rows.subList(0, weather).all { it == "Ribbon" })
        assertEquals(rows.toString(), listOf("OlympicsWidgetModel", "NewFeaturedNewsStories"), rows.subList(weather + 1, weather + 3))
        assertEquals(rows.toString(), (6 until rows.size step 10).toList(), rows.indices.filter { rows[it] == "NativeAdModel" })
    }
}
