/*
 * Opens the search tab from a freshly started MainActivity and types queries into its SearchView,
 * then checks the texts on screen against the backend's stories. type sets the query and runs the
 * main looper for 1.1 seconds so the view model's wait ends, then calls AppHost.settle so results
 * can arrive. The three tests cover a matching query, a query with no match and a query cleared
 * after a match.
 */
package com.dranovan.android.search

import com.dranovan.android.host.AppRunner
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import com.dranovan.android.AppStart
import com.dranovan.android.R
import com.dranovan.android.host.AppHost
import com.dranovan.android.ui.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }
    }

    private fun searchTab(): MainActivity {
        AppHost.installed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(1000)
        // The search tab is reached by clicking its view, as a user would; the short wait lets the
        // tab show before its SearchView is looked up.
        main.findViewById<View>(R.id.search).performClick()
        AppHost.settle(300)
        return main
    }

    /** Types [query] into the search tab's box and lets the view model's one-second wait run out. */
    private fun type(main: MainActivity, query: String, submit: Boolean) {
        main.findViewById<SearchView>(R.id.searchText).setQuery(query, submit)
        // 1100 ms is 100 ms past the one-second wait, so the search runs inside this idle rather
        // than after the test reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        AppHost.settle(1500)
    }

    @Test
    fun searchShowsOnlyTheMatchingStories() {
        val main = searchTab()
        type(main, "marathon", true)
        val shown = AppStart.texts(main.window.decorView)
        assertTrue(shown.toString(), "St. George marathon sets attendance record" in shown)
        assertFalse(shown.toString(), "City council approves new downtown park" in shown)
    }

    @Test
    fun aQueryWithNoMatchSaysSo() {
        val main = searchTab()
        type(main, "xylophone", true)
        val shown = AppStart.texts(main.window.decorView)
        assertTrue(shown.toString(), "No results" in shown)
    }

    @Test
    fun clearingTheQueryEmptiesTheList() {
        val main = searchTab()
        type(main, "marathon", true)
        // Clearing the box without submitting must drop the earlier marathon results once the same
        // wait has passed.
        type(main, "", false)
        val shown = AppStart.texts(main.window.decorView)
        assertFalse(shown.toString(), "St. George marathon sets attendance record" in shown)
    }
}
