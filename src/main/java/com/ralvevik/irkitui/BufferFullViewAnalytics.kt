package com.ralvevik.irkitui

import android.util.Log
import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.analytics.ViewSource
import com.ralvevik.analytics.ViewType
import com.ralvevik.irkit.ImageModel

/**
 * Buffer view analytics for snapshot image display (only buffers, doesn't send)
 */
private fun bufferFullViewAnalytics(imageModel: ImageModel) {
    Log.d("IRKitLens", "Buffering FULL view for SNAPSHOT mode: imageId=${imageModel.imageId}")
    
    // Extract tracking ID from image model
    val trackingId: String? = imageModel.trackingId.takeIf { it.isNotEmpty() }
    
    // Add event data for SNAPSHOT mode
    // viewType is not added to eventData as it's in the event's viewType parameter
    val eventData: Map<String, Any> = if (trackingId != null) {
        // A non-empty tracking ID goes here as scanTrackingID and also as productId; an empty one
        // leaves both out.
        mapOf("scanTrackingID" to trackingId)
    } else {
        emptyMap()
    }
    
    // A campaignId of zero or less and an empty campaignName are sent as null; a campaignId of 42
    // is sent as "42".
    try {
        // Buffer the event instead of sending immediately
        AnalyticsClient.instance.bufferViewEvent(
            viewType = ViewType.FULL,
            viewSource = ViewSource.SNAPSHOT,
            imageId = imageModel.imageId,
            campaignId = imageModel.campaignId.takeIf { it > 0 }?.toString(),
            campaignName = imageModel.campaignName?.takeIf { it.isNotEmpty() },
            productId = trackingId, // Use tracking ID as product ID for snapshot
            metadata = eventData
        )
    } catch (e: Exception) {
        // Buffering failures are only logged; the caller never sees the exception.
        Log.e("IRKitLens", "Error buffering full view analytics", e)
    }
}

/**
 * Buffers the FULL view of a snapshot result when its details open.
 */
internal fun bufferSnapshotFullView(imageModel: ImageModel) = bufferFullViewAnalytics(imageModel)
