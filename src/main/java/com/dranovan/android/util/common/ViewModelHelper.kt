package com.dranovan.android.util.common

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * App facts that view models show, read from the application context.
 */
class ViewModelHelper @Inject constructor(@ApplicationContext private val context: Context) {

    /** The installed version's name, e.g. "5.2.1"; empty when it can't be read. */
    val appVersionName: String
        get() = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

    /** Whether the user lets the app post notifications. */
    fun alertsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
