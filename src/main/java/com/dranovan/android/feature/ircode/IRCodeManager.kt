/*
 * Keeps the IRKit library behind the feature flag and checks camera permission before scanning.
 * isEnabled is true only after initialize() has succeeded, and it rereads the flag on every
 * access, so turning the flag off disables the feature again. initialize() does nothing once setup
 * is done or while the flag is off.
 */
package com.dranovan.android.feature.ircode

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.ralvevik.irkit.IRKit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IRCodeManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val isIRCodeEnabledUseCase: IsIRCodeEnabledUseCase
) {
    /**
     * Volatile so that a write from initialize() on one thread is seen by isEnabled on another.
     */
    @Volatile
    private var isInitialized = false

    val isEnabled: Boolean
        get() = isIRCodeEnabledUseCase() && isInitialized

    fun initialize() {
        if (isInitialized || !isIRCodeEnabledUseCase()) return

        try {
            IRKit.initialize(context)
            isInitialized = true
        } catch (e: Exception) {
            println("IRKit initialization failed: ${e.message}")
            e.printStackTrace()
        }
    }

    fun checkPermissions(
        activity: Context,
        cameraPermissionLauncher: ActivityResultLauncher<String>,
        onPermissionGranted: () -> Unit
    ) {
        val hasPermission = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        // When permission is missing, onPermissionGranted is not called here; only the permission
        // request is launched.
        if (hasPermission) {
            onPermissionGranted()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
