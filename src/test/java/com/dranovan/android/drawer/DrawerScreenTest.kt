/*
 * Builds the drawer activity and opens its drawer. It taps the Business entry from the local
 * backend's section list and reads the started intent from Robolectric's record. The section
 * travels as a parcelable extra, so its label is checked after being read back.
 */
package com.dranovan.android.drawer

import android.view.Gravity
import com.dranovan.android.AppStart
import com.dranovan.android.activity.DrawerActivity
import com.dranovan.android.activity.NewsSectionActivity
import com.dranovan.android.domain.model.NewsSection
import com.dranovan.android.host.AppHost
import com.dranovan.android.host.AppRunner
import com.dranovan.android.story.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The older drawer screen opens, its drawer lists the server's sections, and a tapped section starts its own screen with that section. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DrawerScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppHost.start()
    }

    @Test
    fun drawerSectionStartsItsScreen() {
        AppHost.installed()
        val drawer = Robolectric.buildActivity(DrawerActivity::class.java).setup().get()
        AppHost.settle(1500)
        // false skips the animation, so the drawer is open at once; drawerLayout is expected to
        // exist after setup.
        drawer.drawerLayout!!.openDrawer(Gravity.LEFT, false)
        AppHost.settle(500)
        // tapText returns false when no view shows the text; the shown texts become the failure
        // message.
        assertTrue(AppStart.texts(drawer.window.decorView).toString(), tapText(drawer.window.decorView, "Business"))
        val started = shadowOf(drawer).nextStartedActivity
        assertEquals(NewsSectionActivity::class.java.name, started.component!!.className)
        // The label read back from the parcelable extra must match the tapped entry.
        assertEquals("Business", started.getParcelableExtra<NewsSection>(NewsSectionActivity.EXTRA_NEWS_SECTION)!!.label)
    }
}
