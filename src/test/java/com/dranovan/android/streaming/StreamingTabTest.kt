/*
 * Robolectric tests of the streaming tab and the two players it starts: AudioStreamingService for
 * radio, and VideoActivity with VPFragment for video. The tab is opened by clicking its bottom bar
 * item in MainActivity, and items are tapped with tapText. Robolectric only records starts, so the
 * started service or activity is taken from the shadows and built by hand. The audio tests drive
 * the service through onStartCommand and read its playing state and foreground notification; one
 * of them makes the backend refuse the stream.
 */
package com.dranovan.android.streaming

import com.dranovan.android.host.AppRunner
import android.Manifest
import android.app.Notification
import android.content.Intent
import android.os.Looper
import java.time.Duration
import com.dranovan.android.AppStart
import com.dranovan.android.R
import com.dranovan.android.host.AppHost
import com.dranovan.android.service.AudioStreamingService
import com.dranovan.android.story.tapText
import com.dranovan.android.ui.main.MainActivity
import com.dranovan.android.ui.video.video.VideoActivity
import com.dranovan.android.ui.video.videoplayer.VPFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalBackend

/** The streaming tab lists the local server's streams; tapping the live radio starts the audio service on it, under a notification whose Pause stops it; a tapped video plays its stream in the video screen. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StreamingTabTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }
    }

    @Test
    fun streamingTabListsStreamsAndPlaysRadio() {
        AppHost.installed()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        AppHost.settle(2000)
        activity.findViewById<android.view.View>(R.id.streaming).performClick()
        AppHost.settle(3000)
        val root = activity.window.decorView
        val texts = AppStart.texts(root)
        assertTrue(texts.toString(), texts.contains("Newsradio 102.7"))

        val app = RuntimeEnvironment.getApplication()
        // nextStartedService pops one entry per call, so this drains the services started earlier
        // and leaves only the one started by the tap below.
        while (shadowOf(app).nextStartedService != null) { }
        assertTrue(tapText(root, "Newsradio 102.7"))
        AppHost.settle(1000)
        val started = shadowOf(app).nextStartedService
        // The tap must start AudioStreamingService with the radio's stream in the url extra.
        assertEquals(AudioStreamingService::class.java.name, started?.component?.className)
        assertEquals("https://media.dranovan.com/live/newsradio.m3u8", started?.getStringExtra("url"))

        // the service it starts plays the stream under its notification, whose Pause action stops it
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The recorded start intent is delivered with start id 1.
        val service = Robolectric.buildService(AudioStreamingService::class.java, started).create().startCommand(0, 1).get()
        AppHost.settle(500)
        val shown = shadowOf(service).lastForegroundNotification
        assertEquals("Streaming Newsradio 102.7", shown.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(service.isPlaying)
        // The first action's PendingIntent keeps the intent it would send; passing that intent
        // back with start id 2 stands in for tapping Pause.
        service.onStartCommand(shadowOf(shown.actions[0].actionIntent).savedIntent, 0, 2)
        AppHost.settle(500)
        assertFalse(service.isPlaying)
        // After Pause, the service is no longer playing and has left the foreground.
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun aStreamThatCannotBeOpenedStopsTheServiceAndTakesItsNotificationDown() {
        AppHost.installed()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // While the failing key is set, the backend refuses requests for the stream; the finally
        // clears it even when an assertion fails, so later tests get the stream.
        LocalBackend.failing("newsradio")
        try {
            val intent = Intent(app, AudioStreamingService::class.java)
                .putExtra(AudioStreamingService.EXTRA_URL, "https://media.dranovan.com/live/newsradio.m3u8")
                .putExtra(AudioStreamingService.EXTRA_TITLE, "Newsradio 102.7")
            val service = Robolectric.buildService(AudioStreamingService::class.java, intent).create().startCommand(0, 1).get()
            AppHost.settle(1000)
            // the player asked the server for the stream and was refused: the service stops and its notification goes
            assertTrue(LocalBackend.requests().any { it.get("path").asString == "/live/newsradio.m3u8" })
            assertFalse(service.isLoading)
            assertFalse(service.isPlaying)
            assertTrue(shadowOf(service).isForegroundStopped)
            // No foreground notification is left after the stop.
            assertEquals(null, shadowOf(service).lastForegroundNotification)
        } finally {
            LocalBackend.failing(null)
        }
    }

    @Test
    fun tappedVideoPlaysItsStreamInTheVideoScreen() {
        AppHost.installed()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(2000)
        activity.findViewById<android.view.View>(R.id.streaming).performClick()
        AppHost.settle(3000)
        assertTrue(AppStart.texts(activity.window.decorView).toString(), tapText(activity.window.decorView, "Newsroom 5 at 6"))
        // The activity started by the tap is read from MainActivity's shadow, then built by hand
        // as VideoActivity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, started.component!!.className)
        val video = Robolectric.buildActivity(VideoActivity::class.java, started).setup().get()
        // the screen's start countdown ticks on the main looper's clock: let it tick until the screen has the stream
        // from the server and has passed its start (at most 10 s, however long the server takes)
        fun fragment() = video.supportFragmentManager.findFragmentByTag("VPFragment") as VPFragment?
        val end = System.currentTimeMillis() + 10_000
        // Each pass advances the main looper by 200 ms and settles for 100 ms, until the fragment
        // has a player or 10 s of wall time pass; on timeout the !! below throws.
        while (fragment()?.player == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            AppHost.settle(100)
        }
        val player = fragment()!!.player!!
        // The player's current item must point at the tapped video's stream.
        assertEquals("https://media.dranovan.com/live/newsroom5.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
