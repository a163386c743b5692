package com.dranovan.android.update

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dranovan.android.R
import com.dranovan.android.host.AppHost
import com.dranovan.android.host.AppRunner
import com.dranovan.android.ui.base.BaseActivity
import com.dranovan.android.ui.main.MainActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The in-app update check of the main screen: an update the store offers brings the update dialog on the next
 * start, and after Cancel it stays away. The store is Play Core's FakeAppUpdateManager, put where BaseActivity
 * keeps the manager it made (it makes one only while none is there).
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppUpdateTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }
    }

    private fun start(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(500)
        return main
    }

    private fun updateDialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf {
        it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == it.context.getString(R.string.update_app_to_continue_using)
    }

    @Test
    fun anOfferedUpdateShowsTheDialogUntilCancelled() {
        AppHost.installed()
        val first = start()
        assertEquals(null, updateDialog())
        val store = FakeAppUpdateManager(first).apply { setUpdateAvailable(Int.MAX_VALUE) }
        BaseActivity::class.java.getDeclaredField("appUpdateManager").apply { isAccessible = true }.set(first, store)
        first.checkForUpdate()
        AppHost.settle(300)

        start()
        val dialog = updateDialog()!!
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.settle(300)
        assertTrue(!dialog.isShowing)

        start()
        assertEquals(null, updateDialog())
    }
}
