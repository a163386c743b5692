package com.dranovan.android.streaming

import com.dranovan.android.host.AppRunner
import android.content.Intent
import com.dranovan.android.AppStart
import com.dranovan.android.R
import com.dranovan.android.host.AppHost
import com.dranovan.android.service.AudioStreamingService
import com.dranovan.android.story.tapText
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

/** Issue 10: the streaming tab lists the local server's streams; tapping the live radio starts the audio service on it. */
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
        while (shadowOf(app).nextStartedService != null) { }
        assertTrue(tapText(root, "Newsradio 102.7"))
        AppHost.settle(1000)
        val started = shadowOf(app).nextStartedService
        assertEquals(AudioStreamingService::class.java.name, started?.component?.className)
        assertEquals("https://media.dranovan.com/live/newsradio.m3u8", started?.getStringExtra("url"))
    }
}
