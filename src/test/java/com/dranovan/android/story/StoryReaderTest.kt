package com.dranovan.android.story

import com.dranovan.android.host.AppRunner
import androidx.viewpager.widget.ViewPager
import com.dranovan.android.AppStart
import com.dranovan.android.R
import com.dranovan.android.fragment.ImageGalleryFragment
import com.dranovan.android.host.AppHost
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Issue 8: a story tapped in the home list opens in the reader, swiping shows the next one, and its photos open the gallery. */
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
        val activity = openStory(40100001L, 40100002L)
        val root = activity.window.decorView
        val first = AppStart.texts(root)
        assertTrue(first.toString(), first.contains("City council approves new downtown park"))
        assertTrue(first.toString(), first.contains("Jane Carter"))

        val pager = findPager(root)
        pager.currentItem = 1
        AppHost.settle(1500)
        assertTrue(AppStart.texts(root).toString(), pager.currentItem == 1 && AppStart.texts(root).contains("Light rail line to add late-night trains"))

        // the story's photo count opens its gallery
        assertTrue(tapText(root, "2 photos"))
        AppHost.settle(1000)
        assertTrue(activity.supportFragmentManager.fragments.toString(),
            activity.supportFragmentManager.fragments.any { it is ImageGalleryFragment })
    }

    private fun findPager(v: android.view.View): ViewPager {
        if (v is ViewPager) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) runCatching { return findPager(v.getChildAt(i)) }
        throw NoSuchElementException("no pager")
    }
}
