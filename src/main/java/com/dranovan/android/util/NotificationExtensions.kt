package com.dranovan.android.util

import android.app.NotificationChannel
import android.content.Context

import androidx.core.app.NotificationManagerCompat

/**
 * Returns true if the NotificationChannel associated with [channelId] exists
 * and is not disabled; false otherwise.
 */
fun NotificationManagerCompat.isChannelEnabled(context: Context, channelId: String) =
    getNotificationChannel(channelId)?.isEnabled(context) ?: false

/**
 * Returns true if the importance of this NotificationChannel is not none.
 */
fun NotificationChannel.isEnabled(context: Context) = importance != NotificationManagerCompat.IMPORTANCE_NONE
