package com.dranovan.android.ircode

import com.dranovan.android.host.AppRunner
import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import com.dranovan.android.R
import com.dranovan.android.debug.DebugMenuTest
import com.dranovan.android.feature.ircode.CameraActivity
import com.dranovan.android.host.AppHost
import com.dranovan.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The IR code scan from the toolbar's IR code item (switched on in the debug menu): the camera permission, the
 * camera permission and the camera screen.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class IRCodeScanTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppHost.start()
        }
    }

    private lateinit var main: MainActivity

    @Before
    fun flagOn() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        AppHost.installed()
        DebugMenuTest.switchDebugFlag("Enable IR Code")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(500)
    }

    @Test
    fun refusedCameraPermissionShowsTheSettingsDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_ircode))
        AppHost.settle(300)
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppHost.settle(300)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == CameraActivity::class.java.name })
    }
}
