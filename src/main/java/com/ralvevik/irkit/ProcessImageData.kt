/*
 * Runs snapshot recognition on raw image bytes through the engine and times it. It records start
 * and complete lifecycle stages when a tracking id is given, then wraps the outcome in a success
 * or failure result carrying the engine's tracking id and bucket.
 */
package com.ralvevik.irkit

import com.ralvevik.irkit.utils.ImageLifecycleTracker

internal suspend fun processImageData(
    lifecycleTrackingId: String?, engine: IREngine, imageData: ByteArray
): ImageSearchResult? {
    val recognitionTimeTicks = System.nanoTime()
    if (lifecycleTrackingId != null) {
        ImageLifecycleTracker.recordStage(
            lifecycleTrackingId, ImageLifecycleTracker.Stage.RECOGNITION_START
        )
    }
    val recognizedImage = engine.processSnapShotImage(imageData, true, lifecycleTrackingId)
    val recognitionTime =
        (System.nanoTime() - recognitionTimeTicks) / 1_000_000_000.0
    if (lifecycleTrackingId != null) {
        ImageLifecycleTracker.recordStage(
            lifecycleTrackingId, ImageLifecycleTracker.Stage.RECOGNITION_COMPLETE
        )
    }

    // Both results carry the measured time, so a failure also reports how long recognition took.
    return if (recognizedImage != null) {
        ImageSearchResult.createSuccess(
            recognizedImage,
            engine.trackingId,
            engine.tenantBucketName,
            recognitionTime,
            false
        )
    } else {
        ImageSearchResult.createFailure(
            engine.trackingId,
            engine.tenantBucketName,
            recognitionTime,
            false
        )
    }
}
