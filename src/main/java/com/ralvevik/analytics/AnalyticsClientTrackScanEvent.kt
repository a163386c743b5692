package com.ralvevik.analytics

import com.ralvevik.analytics.models.EventPayload

/**
 * Tracks a scan result event.
 *
 * @param bucketName The bucket name sent with the event parameters.
 *                   Pass null to fall back to ``config.bucketName``.
 */
internal suspend fun AnalyticsClient.trackScanEvent(
    matched: Boolean,
    failed: Boolean,
    scanType: ScanType,
    imageId: String?,
    campaignId: String?,
    campaignName: String?,
    scanTrackingId: String?,
    similarCount: Int?,
    imageUrlOfScan: String?,
    imageTitle: String?,
    imageUrl: String?,
    viewSource: ViewSource?,
    userIDOwner: String?,
    usernameOwner: String?,
    category: String?,
    bucketName: String?,
    additionalParams: Map<String, Any>,
) {
    // Live scans that neither matched nor failed are not reported
    if (!matched && !failed && scanType == ScanType.LIVE) {
        // Only this combination returns early, before the SCAN_MATCH timer is read or restarted;
        // non-live scans are always reported.
        logger.logDebug("\uD83D\uDCCA [Scan Event] Suppressing no-match event for live scan (per spec)")
        return
    }

    // Unmatched scans report 0 and leave the timer running, so the next match measures from the
    // last match.
    val duration = if (!matched) 0L else timerManager.getDuration(TimerManager.TimerType.SCAN_MATCH)

    // Restart SCAN_MATCH so the next match measures from this one.
    if (matched) {
        timerManager.startTimer(TimerManager.TimerType.SCAN_MATCH)
    }

    // Caller-supplied params first, so the fixed keys override them
    val flatParams = additionalParams + mapOf(
        "scanType" to scanType.value,
        "duration" to duration,
        "matched" to matched,
        "failed" to failed,
        "bucketName" to (bucketName ?: config.bucketName),
    )

    // The bucketName entry is never null, because a null argument is replaced by
    // config.bucketName.
    val params = buildEventParameters(
        "scan",
        flatParams,
    )

    val topLevel = mutableMapOf<String, Any>()
    imageId?.let { topLevel["imageID"] = it }
    campaignId?.let { topLevel["campaignID"] = it }
    campaignName?.let { topLevel["campaignName"] = it }
    scanTrackingId?.let { topLevel["scanTrackingID"] = it }
    similarCount?.let { topLevel["similarCount"] = it }
    imageUrlOfScan?.let { topLevel["imageUrlOfScan"] = it }
    imageTitle?.let { topLevel["imageTitle"] = it }
    imageUrl?.let { topLevel["imageUrl"] = it }
    // The enum's string value is sent, not the enum itself.
    viewSource?.let { topLevel["viewSource"] = it.value }
    userIDOwner?.let { topLevel["userIDOwner"] = it }
    usernameOwner?.let { topLevel["usernameOwner"] = it }
    category?.let { topLevel["category"] = it }

    // Top-level fields come last and replace any same-named key in params.
    val payload = EventPayload(
        eventType = "scan",
        timestamp = System.currentTimeMillis(),
        parameters = params + topLevel,
    )

    // Log what we're sending to backend (debug visibility)
    if (imageId != null) {
        logger.logDebug("\uD83D\uDCCA [Scan Event] imageId=$imageId, campaignId=$campaignId, campaignName=$campaignName")
    }

    repository.enqueueEvent(payload)
}
