/*
 * Fetches timeToDisplay for the previous tracking id, turning any exception into a logged warning
 * and null, then asks the analytics client to send its buffered view event, logging success only
 * when that call returns true.
 */
package com.ralvevik.irkitui

import android.util.Log
import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.irkit.utils.ImageLifecycleTracker

/**
 * Sends the buffered compressed view event with timeToDisplay, when the
 * compressed card auto-dismisses.
 */
internal suspend fun sendAutoDismissViewEvent(previousTrackingId: String?) {
    // A null id skips the lookup, so the event is sent with timeToDisplay null.
    val timeToDisplay = previousTrackingId?.let {
        try {
            ImageLifecycleTracker.getTimeToDisplay(it)
        } catch (e: Exception) {
            Log.w("IRKitLens", "Failed to get timeToDisplay for auto-dismiss: ${e.message}")
            null
        }
    }
    val sent = AnalyticsClient.getInstance().sendBufferedViewEvent(timeToDisplay)
    if (sent) Log.d("IRKitLens", "✅ Sent buffered compressed view event on auto-dismiss, timeToDisplay=${timeToDisplay}ms")
}
