package com.ralvevik.irkitui

import androidx.compose.runtime.MutableState

import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.analytics.ViewSource
import com.ralvevik.analytics.ViewType
import com.ralvevik.irkit.ImageModel
import com.ralvevik.irkit.getCardTypeEmum

/**
 * Notify recognized image and buffer view event.
 * Stores tracking ID in state.
 */
private fun notifyRecognizedImage(
    recognizedImage: ImageModel,
    currentCameraModeState: MutableState<CameraMode>,
    currentScanTrackingIdState: MutableState<String?>
) {
    val currentMode = currentCameraModeState.value
    // The when is exhaustive, so each new CameraMode needs its own ViewSource here.
    val source = when (currentMode) {
        CameraMode.LIVE -> ViewSource.LIVE_SCAN
        CameraMode.SNAPSHOT -> ViewSource.SNAPSHOT
        CameraMode.CREATOR -> ViewSource.CREATOR
    }
    // Empty ids become null, so analytics gets null instead of an empty string.
    val datasetId = recognizedImage.imageId.takeIf { it.isNotEmpty() }
    val trackingId = recognizedImage.trackingId.takeIf { it.isNotEmpty() }
    
    // Store tracking ID
    currentScanTrackingIdState.value = trackingId
    
    // Record NOTIFICATION_DISPLAYED stage
    if (trackingId != null) {
        // A tracker failure is only logged, so the view event is still buffered.
        try {
            com.ralvevik.irkit.utils.ImageLifecycleTracker.recordStage(
                trackingId,
                com.ralvevik.irkit.utils.ImageLifecycleTracker.Stage.NOTIFICATION_DISPLAYED
            )
        } catch (e: Exception) {
            android.util.Log.w("IRKitLens", "Failed to record NOTIFICATION_DISPLAYED: ${e.message}")
        }
    }
    
    // Buffer view event using singleton client
    val metadata = if (trackingId != null) {
        mapOf("scanTrackingID" to trackingId)
    } else {
        emptyMap()
    }
    
    // The event is only buffered here. sendBufferedViewEvent later sends it with its
    // timeToDisplay.
    AnalyticsClient.getInstance().bufferViewEvent(
        viewType = ViewType.COMPRESSED,
        viewSource = source,
        imageId = datasetId,
        trackingId = trackingId,
        metadata = metadata
    )
    
    android.util.Log.d("IRKitLens", "Buffered compressed view event: imageId=$datasetId, trackingId=$trackingId")
}

/**
 * Runs when the notification starts showing an image: buffers its compressed view and sends it
 * with the time the scan took to reach the screen. Nothing is tracked while analytics is off.
 */
internal suspend fun ImageModel.recognitionLaunchEffect(
    currentCameraMode: MutableState<CameraMode>,
    currentScanTrackingId: MutableState<String?>
) {
    if (!AnalyticsClient.isInitialized) return
    notifyRecognizedImage(this, currentCameraMode, currentScanTrackingId)
    if (getCardTypeEmum() == com.ralvevik.irkit.enums.CardTypes.ArtCard) {
        sendArtCardTimeToDisplay(this)
    } else {
        sendRecognizedTimeToDisplay(this)
    }
}
