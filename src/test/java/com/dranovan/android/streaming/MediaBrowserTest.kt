/*
 * Robolectric test that connects a framework MediaBrowser to KSLMediaBrowserService and collects
 * the children of its root. The service is created directly and its binder is registered for the
 * component, so the browser's bind reaches it. The connection callback subscribes to the root, and
 * the subscription callback appends each loaded item to titles.
 */
package com.dranovan.android.streaming

import android.content.ComponentName
import android.content.Intent
import android.media.browse.MediaBrowser
import android.service.media.MediaBrowserService
import com.dranovan.android.host.AppHost
import com.dranovan.android.host.AppRunner
import com.dranovan.android.service.KSLMediaBrowserService
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A media browser client (a car head unit) connects to the app's browser service and gets the server's live audio streams. */
@RunWith(AppRunner::class)
class MediaBrowserTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppHost.start()
    }

    @Test
    fun browserClientGetsTheLiveAudioStreams() {
        AppHost.installed()
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(app, KSLMediaBrowserService::class.java)
        val service = Robolectric.buildService(KSLMediaBrowserService::class.java).create().get()
        // Without this registration Robolectric has no binder to hand the browser, and onConnected
        // would not run.
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent(MediaBrowserService.SERVICE_INTERFACE)))
        val titles = mutableListOf<String>()
        // lateinit lets the callback refer to browser before the constructor call returns.
        lateinit var browser: MediaBrowser
        browser = MediaBrowser(app, component, object : MediaBrowser.ConnectionCallback() {
            override fun onConnected() {
                browser.subscribe(browser.root, object : MediaBrowser.SubscriptionCallback() {
                    override fun onChildrenLoaded(parentId: String, children: List<MediaBrowser.MediaItem>) {
                        // Each item is recorded as its title and media id joined by a space.
                        children.mapTo(titles) { "${it.description.title} ${it.mediaId}" }
                    }
                })
            }
        }, null)
        browser.connect()
        AppHost.settle(2000)
        // Exactly one item must load from the root.
        assertEquals(listOf("Newsradio 102.7 https://media.dranovan.com/live/newsradio.m3u8"), titles)
    }
}
