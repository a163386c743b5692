/*
 * Robolectric tests of the story reader against the stub backend: following a story, sharing it,
 * and links or ids it cannot load. Stories open through openStory, which builds StoryActivity on a
 * list of ids and settles, and taps go through tapText and scrollToTap. Results are checked on the
 * backend's stored subscriptions, the debug analytics log, the latest toast and the next started
 * activity.
 */
package com.dranovan.android.story

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranovan.android.R
import com.dranovan.android.activity.StoryActivity
import com.dranovan.android.host.AppHost
import com.dranovan.android.host.AppRunner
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
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalBackend

/**
 * Following a story from the reader is stored on the server, sharing it names the picked target to the
 * receiver, and an unknown story id sends the user home with a message.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StoryFollowShareTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }
    }

    /**
     * Depth-first search for the first RecyclerView that has an adapter; views that are not
     * ViewGroups end their branch, and the result is null when the tree has none.
     */
    private fun storyList(v: View): RecyclerView? = if (v is RecyclerView && v.adapter != null) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { storyList(g.getChildAt(it)) } }

    @Test
    fun followToggleStoresTheFollowOnTheServer() {
        AppHost.installed()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A device token is registered with the messaging service first, so the stored follow can
        // be found below by that deviceId.
        Robolectric.buildService(AlertMessagingService::class.java).create().get().onNewToken("follow-token-1")
        // the app's start fetches the config host's values, which show the toggle
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHost.settle(1000)
        val activity = openStory(40100004L)
        // the toggle sits after the story's body: the user scrolls down to it and taps it
        val parts = storyList(activity.window.decorView)!!
        val follow = activity.getString(R.string.follow_story_title)
        scrollToTap(parts, follow)
        AppHost.settle(1500)
        assertEquals(activity.getString(R.string.success_get_updates_subscribe), ShadowToast.getTextOfLatestToast())
        // first throws if no subscription carries this token, so a missing follow fails here.
        val followed = LocalBackend.subscriptions().first { it["deviceId"].asString == "follow-token-1" }
        // storyIds must hold just the followed id, as a one-element array.
        assertEquals(followed.toString(), "[40100004]", followed["storyIds"].toString())
    }

    @Test
    fun shareNamesThePickedTargetToTheReceiver() {
        AppHost.installed()
        val activity = openStory(40100004L)
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_share))
        val logged = pickChatAppInChooser(activity)
        // The logged event must start with the package picked in the chooser callback and must
        // carry the story's web link.
        assertTrue(logged.toString(), logged.any { it.startsWith("event: com.example.chat") && it.contains("https://www.news.example/article/40100004") })
    }

    @Test
    fun storyLinkWithoutANumberClosesTheReader() {
        AppHost.installed()
        // The path ends in a word rather than a numeric id, so the reader must finish during setup
        // instead of loading a story.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("app://news.example/story/latest"))
            .setClass(RuntimeEnvironment.getApplication(), StoryActivity::class.java)
        assertTrue(Robolectric.buildActivity(StoryActivity::class.java, link).setup().get().isFinishing)
    }

    @Test
    fun unknownStoryIdTellsTheUserAndGoesHome() {
        AppHost.installed()
        openStory(40199999L)
        assertEquals("Could not load story", ShadowToast.getTextOfLatestToast())
        // The home screen is read from the application's shadow, since it is started after the
        // reader gives up.
        val home = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
    }
}
