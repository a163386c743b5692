/*
 * Sends the buffered compressed view event for a recognized image that is not an art card,
 * attaching its time to display, and ignores whether anything was flushed.
 */
package com.ralvevik.irkitui

import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.irkit.ImageModel

/**
 * Send buffered view event with timeToDisplay metadata.
 */
private suspend fun sendTimeToDisplayEvent(
    recognizedImage: ImageModel
) {
    // An empty tracking ID becomes null, so the event goes out with no time.
    val trackingId = recognizedImage.trackingId.takeIf { it.isNotEmpty() }
    
    // Calculate timeToDisplay
    val timeToDisplayMillis = trackingId?.let {
        // Any exception from the tracker is logged and yields null, so the buffered event is still
        // sent.
        try {
            com.ralvevik.irkit.utils.ImageLifecycleTracker.getTimeToDisplay(it)
        } catch (e: Exception) {
            android.util.Log.w("IRKitLens", "Failed to get timeToDisplay: ${e.message}")
            null
        }
    }
    
    // Send buffered view event with timeToDisplay
    AnalyticsClient.getInstance().sendBufferedViewEvent(timeToDisplayMillis)
}

/**
 * Module-wide entry point that recognitionLaunchEffect uses for non-art-card images.
 */
internal suspend fun sendRecognizedTimeToDisplay(recognizedImage: ImageModel) = sendTimeToDisplayEvent(recognizedImage)
