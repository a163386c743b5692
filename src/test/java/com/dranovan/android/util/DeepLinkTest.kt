package com.dranovan.android.util

import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkTest {
    @Test
    fun linksOnTheNewsHostAreRoutedByTheirPath() = runBlocking {
        assertEquals(DeepLink.Type.LOGIN, DeepLink.create(Uri.parse("https://www.news.example/x/login"))?.filter?.type)
        assertEquals(
            DeepLink.Type.NOTIFICATIONS,
            DeepLink.create(Uri.parse("https://www.news.example/notifications"))?.filter?.type
        )
        assertNull(DeepLink.create(Uri.parse("https://news.example/login")))
        // A path with no route gives null as well.
        assertNull(DeepLink.create(Uri.parse("https://www.news.example/story/1")))
    }

    @Test
    fun onlyWebSchemesAreSupported() = runBlocking {
        val link = DeepLink.create(Uri.parse("https://www.news.example/login"))!!
        assertTrue(link.isSupported(Uri.parse("http://www.news.example/login")))
        assertFalse(link.isSupported(Uri.parse("app://www.news.example/login")))
        // A web scheme with another path is refused, so isSupported checks the path as well as the
        // scheme.
        assertFalse(link.isSupported(Uri.parse("https://www.news.example/other")))
    }
}
