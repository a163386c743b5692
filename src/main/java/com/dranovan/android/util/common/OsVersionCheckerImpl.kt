/*
 * Hilt-injected check that is true only when the device reports any camera and runs API 33
 * (Tiramisu) or newer. It reads device features through the application context.
 */
package com.dranovan.android.util.common

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class OsVersionCheckerImpl
@Inject
constructor(
    @ApplicationContext private val context: Context,
) : OsVersionChecker {
    override fun isAndroid13OrAboveWithCameraSupport(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) &&
            Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.TIRAMISU
}
