/*
 * Sends the buffered compressed view event for an art card with the time its tracked scan took to
 * reach the screen, logging only when something was actually flushed.
 */
package com.ralvevik.irkitui

import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.irkit.ImageModel

/**
 * Send buffered view event with timeToDisplay metadata for an art card.
 */
private suspend fun sendArtCardTimeToDisplayEvent(
    recognizedImage: ImageModel
) {
    // An empty tracking ID becomes null, which skips the lookup, but the event is still sent with
    // a null time.
    val trackingId = recognizedImage.trackingId.takeIf { it.isNotEmpty() }
    
    // Calculate timeToDisplay
    val timeToDisplayMillis = trackingId?.let {
        // A failing lookup is logged and turned into null instead of stopping the send.
        try {
            com.ralvevik.irkit.utils.ImageLifecycleTracker.getTimeToDisplay(it)
        } catch (e: Exception) {
            android.util.Log.w("IRKitLens", "Failed to get timeToDisplay: ${e.message}")
            null
        }
    }
    
    // Send buffered view event with timeToDisplay
    val flushed = AnalyticsClient.getInstance().sendBufferedViewEvent(timeToDisplayMillis)
    // The send reports whether a buffered event existed to flush; if none was buffered, nothing is
    // logged.
    if (flushed) {
        android.util.Log.d("IRKitLens", "✅ Sent buffered compressed view event for art card, timeToDisplay=${timeToDisplayMillis}ms")
    }
}

/**
 * Module-wide entry point that recognitionLaunchEffect uses for art cards.
 */
internal suspend fun sendArtCardTimeToDisplay(recognizedImage: ImageModel) = sendArtCardTimeToDisplayEvent(recognizedImage)
