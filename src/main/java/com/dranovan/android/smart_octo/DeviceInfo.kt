/*
 * Snapshots the device's OS release string, manufacturer and SDK level into one value object.
 */
package com.dranovan.android.smart_octo

import android.os.Build

data class DeviceInfo(
    val osVersion: String,
    val manufacturer: String,
    val sdkVersion: Int
){
    companion object {
        /**
         * Declared as a getter, so each access builds a fresh instance from Build.
         */
        val deviceInfo
            get() = DeviceInfo(
                osVersion = Build.VERSION.RELEASE,
                manufacturer = Build.MANUFACTURER,
                sdkVersion = Build.VERSION.SDK_INT
            )
    }
}
