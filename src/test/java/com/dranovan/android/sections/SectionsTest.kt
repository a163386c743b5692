/*
 * Starts MainActivity, switches to the Sections tab and taps a section by its text. A plain
 * section must then show at least one of the server's Business headlines. A web section must put a
 * WebFragment tagged "WebFragment" in the main screen, and its WebView's last loaded URL must be
 * the section's page. sectionsTab waits after start and again after the tab click so the section
 * list has loaded before tapText searches for it.
 */
package com.dranovan.android.sections

import com.dranovan.android.host.AppRunner
import android.view.View
import com.dranovan.android.AppStart
import com.dranovan.android.R
import com.dranovan.android.host.AppHost
import com.dranovan.android.story.tapText
import com.dranovan.android.ui.main.MainActivity
import com.dranovan.android.fragment.WebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sections tab lists the server's sections; a tap on one shows that section's stories. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SectionsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppHost.start()
    }

    /** From the app's start: the Sections tab. */
    private fun sectionsTab(): MainActivity {
        AppHost.installed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(1000)
        main.findViewById<View>(R.id.section).performClick()
        AppHost.settle(1500)
        return main
    }

    @Test
    fun tappedSectionShowsItsStories() {
        val main = sectionsTab()
        // If the tap fails, the failure message lists every text on screen, which shows which
        // sections did load.
        assertTrue(AppStart.texts(main.window.decorView).toString(), tapText(main.window.decorView, "Business"))
        AppHost.settle(2000)
        val shown = AppStart.texts(main.window.decorView)
        // the server's Business stories, none of which the home tab shows on its first screen
        assertTrue(shown.toString(), "Local bakery wins national award" in shown || "Tech company to open office in Lehi" in shown)
    }

    @Test
    fun webSectionOpensItsPageInTheMainScreen() {
        val main = sectionsTab()
        assertTrue(tapText(main.window.decorView, "Opinion"))
        AppHost.settle(1000)
        // The as-cast fails if no fragment has that tag or it is of another type, so this also
        // checks that the page opened in the main screen.
        val web = main.supportFragmentManager.findFragmentByTag("WebFragment") as WebFragment
        // The WebView shadow records the URL the fragment asked it to load, so no page is fetched.
        assertEquals("https://www.newsapp.example/opinion", shadowOf(web.webView).lastLoadedUrl)
    }
}
