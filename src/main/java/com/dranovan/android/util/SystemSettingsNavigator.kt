package com.dranovan.android.util

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Intents that open the system settings screens for this app.
 */
object SystemSettingsNavigator {

    /**
     * The app's notification settings, or, when [channelId] is given, that channel's settings.
     */
    @JvmStatic
    fun intentForNotificationSettingsForChannel(context: Context, channelId: String? = null): Intent {
        val intent = if (channelId != null) {
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
        } else {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        }
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }
}
