/*
 * Records analytics when the lens notification is expanded. First it flushes any buffered view
 * event, using a time-to-display looked up by the image's tracking ID. Then it buffers an EXPANDED
 * view event whose source comes from the camera mode. Last, it records an "Expand" button press
 * that is not sent at once. The flush comes before bufferViewEvent, so anything buffered earlier
 * goes out ahead of the new expanded event.
 */
package com.ralvevik.irkitui

import android.util.Log

import androidx.compose.runtime.MutableState

import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.analytics.ButtonSource
import com.ralvevik.analytics.ButtonType
import com.ralvevik.analytics.ViewSource
import com.ralvevik.analytics.ViewType
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.utils.ImageLifecycleTracker

/**
 * Helper function to track expanded view analytics
 * CRITICAL: REQUIRED for expanded view analytics
 */
suspend fun trackExpandedView(
    recognizedImage: ImageModel,
    currentImageId: String,
    currentCameraModeDelegate: MutableState<CameraMode>,
    currentScanTrackingIdDelegate: MutableState<String?>,
) {
    // CRITICAL STEP: Send buffered compressed view FIRST, before sending expanded view event
    val currentTrackingId = recognizedImage.trackingId.takeIf { !it.isNullOrEmpty() }
    // A null or empty tracking ID gives null without calling the tracker. Any exception from the
    // lookup is logged and also gives null, so a timing failure never stops the expansion
    // analytics.
    val timeToDisplay = try {
        currentTrackingId?.let { trackingId ->
            ImageLifecycleTracker.getTimeToDisplay(trackingId)
        }
    } catch (e: Exception) {
        Log.w("IRKitLens", "Failed to get timeToDisplay: ${e.message}")
        null
    }
    
    val analyticsClient = AnalyticsClient.getInstance()
    
    // Send buffered compressed view event before expanded view event
    val sentCompressedViewEvent = analyticsClient.sendBufferedViewEvent(timeToDisplay)
    // The log runs only on a true result; a null timeToDisplay prints as "nullms".
    if (sentCompressedViewEvent) {
        Log.d("IRKitLens", "✅ Sent buffered compressed view event on expand, timeToDisplay=${timeToDisplay}ms")
    }
    
    // This when has no else branch, so it must cover every CameraMode value; adding a new mode
    // needs a new branch here before the code will compile.
    val viewSource = when (currentCameraModeDelegate.value) {
        CameraMode.LIVE -> ViewSource.LIVE_SEARCH
        CameraMode.SNAPSHOT -> ViewSource.SNAPSHOT
        CameraMode.CREATOR -> ViewSource.CREATOR
    }
    
    // Include scan tracking ID if available
    val expandedMetadata = currentScanTrackingIdDelegate.value?.let { trackingId ->
        mapOf<String, Any?>("scanTrackingID" to trackingId)
    } ?: emptyMap<String, Any?>()
    
    // The event is only buffered here. trackCollapsedView later calls
    // sendBufferedViewEventSync(0L), which logs that it sent a buffered expanded view with
    // timeToDisplay 0.
    analyticsClient.bufferViewEvent(
        viewType = ViewType.EXPANDED,
        viewSource = viewSource,
        imageId = currentImageId,
        trackingId = currentTrackingId,
        metadata = expandedMetadata
    )
    Log.d("IRKitLens", "Buffered expanded view event")

    // Track button press using unified event
    val buttonType = when (currentCameraModeDelegate.value) {
        // Only LIVE maps to LIVE_RESULT; SNAPSHOT and CREATOR both fall through to EXPANDED.
        CameraMode.LIVE -> ButtonType.LIVE_RESULT
        else -> ButtonType.EXPANDED
    }
    // viewSource is stored as its string value, matching the source of the buffered view event.
    val buttonMetadata = mutableMapOf(
        "viewSource" to viewSource.value,
        "viewType" to "compressed"
    )
    AnalyticsClient.getInstance().trackButtonPressedEvent(
        buttonType,
        ButtonSource.HOME_VIEW,
        "Expand",
        imageId = currentImageId,
        sendImmediately = false,
        metadata = buttonMetadata
    )
    Log.d("IRKitLens", "Tracked expanded button press (${buttonType.value})")
}
