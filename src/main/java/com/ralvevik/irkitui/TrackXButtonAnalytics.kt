package com.ralvevik.irkitui

import android.util.Log
import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.analytics.ButtonSource
import com.ralvevik.analytics.ButtonType
import com.ralvevik.analytics.ViewSource
import kotlinx.coroutines.withTimeoutOrNull

private suspend fun trackXButtonAnalytics(
    viewSource: ViewSource,
    imageId: String
) {
    // Note: X button pressing means user saw the image, so interactionBeforeDisplay is always false
    try {
        // Add viewType to eventData
        val shieldEventData = mutableMapOf<String, Any>()
        shieldEventData["viewSource"] = viewSource.value // Store the viewSource for X button
        shieldEventData["viewType"] = "expanded"
        // The press event is awaited before the buffered view event is sent, so the press is
        // always recorded first.
        AnalyticsClient.instance.trackButtonPressedEventSync(
            buttonType = ButtonType.X,
            buttonSource = ButtonSource.HOME_VIEW,
            buttonText = "Close",
            imageId = imageId,
            interactionBeforeDisplay = false, // User pressed X after seeing full, so it was displayed
            eventData = shieldEventData
        )
        Log.d("IRKitLens", "Tracked X button press")
        
        // Send buffered expanded view event on X button with timeToDisplay: 0
        // Use a 1.5s timeout to avoid hanging
        val viewEventSent = withTimeoutOrNull(1500) {
            AnalyticsClient.instance.sendBufferedViewEvent(timeToDisplay = 0)
        }
        // A timeout gives null and an unsent event gives false; both take the warning branch.
        if (viewEventSent == true) {
            Log.d("IRKitLens", "✅ Sent buffered expanded view event on X button, timeToDisplay=0")
        } else {
            Log.w("IRKitLens", "⚠️ Buffered expanded view event not sent (timeout or no buffered event)")
        }
    } catch (e: Exception) {
        // Errors are logged and swallowed so closing never fails; if the press event throws, the
        // view event is skipped.
        Log.e("IRKitLens", "Error tracking X button analytics", e)
    }
}

internal suspend fun trackCloseButton(viewSource: ViewSource, imageId: String) = trackXButtonAnalytics(viewSource, imageId)
