/*
 * Turns raw recognition JSON into a full image model through a lookup, returning null on any
 * failure.
 */
package com.ralvevik.irkit

import android.util.Log

internal suspend fun fetchImageFromLookup(
    rawRecognitionJson: String?,
    logThisInHistory: Boolean,
    trackingId: String?,
    bucketName: String?,
    isFromManualCapture: Boolean,
    engine: IREngine
): ImageModel.FullImage? {
    return try {
        val imageDto = lookupImage(rawRecognitionJson, logThisInHistory)
        ImageModel.fromImageDto(imageDto, trackingId, bucketName, isFromManualCapture)
    } catch (e: Exception) {
        Log.e(engine.TAG, "Lookup image resolution failed: ${e.message}", e)
        // Any exception from lookupImage or fromImageDto becomes null after logging, so callers
        // must handle a missing result.
        null
    }
}
