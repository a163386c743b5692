/*
 * Publishes a fetched image to the shared recognition observer on the main thread. Unless the
 * tracking id is the "deeplink" marker, it also reports a successful live scan to analytics. All
 * observer writes happen in one main-dispatcher block before the analytics branch, so the
 * seen-image map, the last-seen image and the loading flags change together. Analytics failures
 * are caught here and never reach the caller.
 */
package com.ralvevik.irkit

import android.util.Log
import com.ralvevik.analytics.AnalyticsClient
import com.ralvevik.analytics.ScanType
import com.ralvevik.analytics.ViewSource
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchImageAndNotifyOnMain(
    imageId: String,
    fetchedImage: ImageModel,
    trackingId: String,
    engine: IREngine
) {
    // Dispatchers.Main keeps the observer's state fields written from one thread, and the caller
    // suspends until the block finishes.
    withContext(Dispatchers.Main) {
        ImageRecognitionObserver.getInstance().seenImages[imageId] = Pair(Date(), fetchedImage)
        ImageRecognitionObserver.getInstance()._lastSeenImage.value = fetchedImage
        ImageRecognitionObserver.getInstance()._isLoadingDetails.value = false
        ImageRecognitionObserver.getInstance()._isRecognizingAny.value = true
        if (trackingId != "deeplink") {
            Log.d("SCAN_ANALYTICS", "FULL PATH: sending analytics for imageId=${fetchedImage?.imageId}")
            try {
                // An empty trackingId gives a null query image URL. Otherwise the URL is looked up
                // with a bucket that falls back to "irdbMain" when bucketName is null or empty, so
                // "" becomes "irdbMain" and "shop" stays "shop".
                val queryImageUrl = trackingId.ifEmpty { null }?.let { tid ->
                    val bucket = fetchedImage?.bucketName?.takeIf { it.isNotEmpty() } ?: "irdbMain"
                    AnalyticsClient.getInstance().getQueryImageUrlForTrackingId(tid, bucket)
                }
                AnalyticsClient.getInstance().trackScanEvent(
                    scanType = ScanType.LIVE,
                    recognitionSuccess = true,
                    imageId = fetchedImage?.imageId,
                    campaignId = fetchedImage.getCampaignIdForAnalytics(),
                    campaignName = fetchedImage.getCampaignNameForAnalytics(),
                    trackingCode = trackingId,
                    confidence = (fetchedImage as? ImageModel.FullImage)?.countSimilar,
                    deepLink = false,
                    queryImageUrl = queryImageUrl,
                    viewSource = ViewSource.LIVE_SCAN,
                    title = fetchedImage?.title,
                    imagePreviewUrl = fetchedImage?.displayImageUrl
                )
            } catch (e: IllegalStateException) {
                // Ignored: analytics are skipped
            } catch (e: Exception) {
                // IllegalStateException is dropped silently above, while any other exception is
                // only logged under the engine's tag.
                android.util.Log.e(engine.TAG, "Error tracking analytics event", e)
            }
        } else {
            fetchedImage?.fromDeepLink = true
        }
    }
}
