/*
 * Tests the IR code scan started from the main screen's toolbar. The class-level hook starts
 * AppHost once. Before each test, flagOn turns on native graphics for the thread, reports a camera
 * on the device, runs AppHost.installed and builds MainActivity. The first test denies the camera
 * permission and checks that a dialog shows and the camera screen never opens. The second grants
 * it, builds CameraActivity from the intent the main screen started, feeds it two gallery photos
 * through HostGallery and reads the texts on screen after each.
 */
package com.dranovan.android.ircode

import com.dranovan.android.host.AppRunner
import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import com.dranovan.android.R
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import com.dranovan.android.AppStart
import com.dranovan.android.host.HostGallery
import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import javax.imageio.ImageIO

/**
 * The IR code scan from the toolbar's IR code item (switched on by the config host's values): the camera permission, the
 * camera screen, and a gallery photo recognised by the local IR backend.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // Runs before anything is drawn, on this test thread.
        AppStart.nativeGraphicsOnThisThread()
        // Set before MainActivity is built, so the camera feature is already reported whenever the
        // app checks it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        AppHost.installed()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.settle(500)
    }

    @Test
    fun refusedCameraPermissionShowsTheSettingsDialog() {
        // Denied before the click, so the app has to ask, and the shadow records that request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_ircode))
        AppHost.settle(300)
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The shadow only records the request; the test has to deliver the denial to the activity
        // itself.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppHost.settle(300)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Reads every queued started intent until none is left and checks that none targets
        // CameraActivity.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == CameraActivity::class.java.name })
    }

    @Test
    fun unknownGalleryPhotoShowsTheNotFoundSheetAndOneTheServerKnowsItsCard() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_ircode))
        AppHost.settle(300)
        // Built from the intent the main screen started, so the camera screen gets the same extras
        // it would on a device.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppHost.settle(300)
        // The intro has to be dismissed before the album button can be found.
        AppHost.clickText(camera, camera.getString(R.string.ircode_intro_button))

        // Opens the album, answers the GET_CONTENT request with the file's gallery URI, waits,
        // lays out the window and returns every text shown.
        fun pick(file: File): List<String> {
            AppHost.clickText(camera, "Photo Album")
            val asked = shadowOf(camera).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
            shadowOf(camera).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(HostGallery.picture(file)))
            AppHost.settle(2500)
            // the frame a device would draw: the lazy list of the details card composes its rows when measured
            fun frame(v: View) {
                // Walks the view tree depth-first and measures each Compose root it finds.
                if (v is ViewRootForTest) v.measureAndLayoutForTest() else if (v is ViewGroup) (0 until v.childCount).forEach { frame(v.getChildAt(it)) }
            }
            frame(camera.window.decorView)
            return AppStart.texts(camera.window.decorView)
        }

        // The fixed seed gives the same 320×240 noise image on every run, so the not-found result
        // can be reproduced.
        val noise = File.createTempFile("noise", ".png")
        val image = BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB)
        val random = Random(3)
        for (x in 0 until 320) for (y in 0 until 240) image.setRGB(x, y, random.nextInt())
        ImageIO.write(image, "png", noise)
        val unknown = pick(noise)
        assertTrue(unknown.toString(), camera.getString(R.string.ircode_not_found_title) in unknown)

        // A gallery match opens the image's details card (HandleGalleryResult) over the lens.
        val known = pick(File("stubs/server/data/irkit/img-park-01.png"))
        // The file is read relative to the working directory, so the test must run from the module
        // root.
        assertTrue(known.toString(), "Downtown park rendering" in known)
    }
}
