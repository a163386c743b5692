package com.ralvevik.irkitui

import android.util.Log
import com.ralvevik.analytics.AnalyticsClient

/**
 * Send buffered full view analytics event when notification is dismissed
 */
private suspend fun sendFullViewDismissEvent() {
    // Wait for the event to be sent synchronously
    val sent = AnalyticsClient.instance.sendBufferedViewEventSync(timeToDisplay = 0)
    // Nothing is logged when the send returns false, so that failure stays silent.
    if (sent) {
        Log.d("IRKitLens", "✅ Sent buffered full view event on dismiss, timeToDisplay=0")
    }
}

/**
 * Sends the buffered full view when the details of a snapshot are dismissed.
 */
internal suspend fun fullViewDismissedSnapshot() = sendFullViewDismissEvent()
