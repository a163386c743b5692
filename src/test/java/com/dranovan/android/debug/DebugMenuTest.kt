package com.dranovan.android.debug

import com.dranovan.android.host.AppRunner
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dranovan.android.R
import com.dranovan.android.host.AppHost
import com.dranovan.android.ui.debug.DebugMenuActivity
import com.dranovan.android.ui.main.MainActivity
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

/**
 * The debug menu as an admin opens it from the Sections tab: a flag switched there is read back by the use case
 * the app reads it through (Enable IR Code: IsIRCodeEnabledUseCase shows the toolbar's IR code item, here with
 * the config host failing, so that Remote Config keeps its defaults).
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DebugMenuTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }

        /** Opens the debug menu (by [intent]) and taps the switch (or the [control] view) of the row named [name]. */
        fun switchDebugFlag(name: String, control: Int = R.id.iconSwitch,
                            intent: Intent = Intent(RuntimeEnvironment.getApplication(), DebugMenuActivity::class.java)) {
            val menu = Robolectric.buildActivity(DebugMenuActivity::class.java, intent).setup().get()
            AppHost.settle(500)
            val list = menu.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_options_list)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            val row = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.name)?.text == name }
            row.findViewById<View>(control).performClick()
            AppHost.settle(300)
        }
    }

    @Test
    fun adminOpensDebugFromTheSectionsTabAndItsIRCodeSwitchShowsTheToolbarItem() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        LocalBackend.failing("firebase:fetch")
        try {
            val before = AppHost.signIn("admin@newsapp.example", "admin-pass-3")
            assertFalse(before.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_ircode).isVisible)
            before.findViewById<View>(R.id.section).performClick()
            AppHost.settle(1500)
            val list = before.findViewById<RecyclerView>(R.id.sections_links)
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            AppHost.settle(300)
            // the Debug heading, then the Debug item that opens the menu
            (0 until list.childCount).map { list.getChildAt(it) }
                .last { it.findViewById<TextView>(R.id.drawer_title)?.text == "Debug" }.performClick()
            val opened = generateSequence { shadowOf(app).nextStartedActivity }
                .first { it.component?.className == DebugMenuActivity::class.java.name }

            switchDebugFlag("Enable IR Code", intent = opened)

            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            AppHost.settle(500)
            assertTrue(main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_ircode).isVisible)
        } finally {
            LocalBackend.failing(null)
        }
    }
}
