/*
 * Checks the analytics requests a story view sends. A main-screen start fetches the config values
 * first, then openStory opens a story, and the local backend's events recorded since then are
 * searched by host. The page view must carry the story id in its query, and the screen view's JSON
 * body must carry the id and the story title.
 */
package com.dranovan.android.analytics

import com.dranovan.android.host.AppHost
import com.dranovan.android.host.AppRunner
import com.dranovan.android.story.openStory
import com.dranovan.android.ui.main.MainActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import stubs.server.LocalBackend

/**
 * A story view sends its SmartOcto page view and its RubyBlu screen view to the event hosts (SmartOcto
 * switched on by the config host's values that the app's start fetches).
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StoryEventsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }
    }

    @Test
    fun storyViewSendsPageViewAndRubyBluEvents() {
        AppHost.installed()
        // The start fetches the config values that switch the page-view tracking on, so it must
        // come before the story.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHost.settle(1000)
        // Events already recorded by this start or earlier tests are skipped, so only the story's
        // own requests are searched.
        val before = LocalBackend.events().size
        // The checks below expect the first of these ids in both events.
        openStory(40100001L, 40100002L)
        val events = LocalBackend.events().drop(before)

        // first throws NoSuchElementException when no event matches, so a missing page view fails
        // the test.
        val pageView = events.first { it["host"].asString == "ingestion.contentinsights.com" && it["path"].asString.startsWith("/p") }
        assertEquals("40100001", pageView["query"].asJsonObject["pid"].asString)
        val rubyBlu = events.first { it["host"].asString == "app-events.rubyblu.com" }
        // The recorded body is a JSON string, so it is parsed a second time to reach event_params.
        val params = JsonParser.parseString(rubyBlu["body"].asString).asJsonObject["event_params"].asJsonObject
        assertEquals("40100001", params["contentId"].asString)
        // endsWith allows a prefix before the title in the screen name.
        assertTrue(params.toString(), params["screenName"].asString.endsWith("City council approves new downtown park"))
    }
}
