package com.dranovan.android.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * The installed app's version.
 */
object AppVersion {

    /** The version code; throws when the package can't be found. */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getCode(context: Context): Int {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode.toInt()
        } else {
            @Suppress("DEPRECATION")
            info.versionCode
        }
    }
}
