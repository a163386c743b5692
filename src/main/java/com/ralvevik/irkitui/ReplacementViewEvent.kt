package com.ralvevik.irkitui

import android.util.Log
import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.irkit.utils.ImageLifecycleTracker

/**
 * Sends the buffered compressed view event with timeToDisplay, when the
 * previous compressed card is being replaced by a new one.
 */
internal suspend fun sendReplacementViewEvent(previousTrackingId: String?) {
    // timeToDisplay is null when there is no previous tracking id or the lookup throws; the
    // buffered event is still sent.
    val timeToDisplay = previousTrackingId?.let {
        try {
            ImageLifecycleTracker.getTimeToDisplay(it)
        } catch (e: Exception) {
            Log.w("IRKitLens", "Failed to get timeToDisplay for replacement: ${e.message}")
            null
        }
    }
    // The log only appears when sending succeeded; a null time prints as "nullms".
    val sent = AnalyticsClient.getInstance().sendBufferedViewEvent(timeToDisplay)
    if (sent) Log.d("IRKitLens", "✅ Sent buffered compressed view event on replacement, timeToDisplay=${timeToDisplay}ms")
}
