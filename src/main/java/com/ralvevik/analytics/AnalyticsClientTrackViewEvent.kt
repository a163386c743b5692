/*
 * Records a view event for three stages: compressed, expanded and full. Each stage starts its own
 * timer and reports how long the stage before it lasted. A compressed view for an image is first
 * checked with a deduplicator. It is marked as submitted only after the event is queued, and a
 * skipped duplicate returns before any timer changes. Correct durations depend on stages arriving
 * in order, since each stage reads the timer that the previous one started.
 */
package com.ralvevik.analytics

import com.ralvevik.analytics.models.EventPayload

internal suspend fun AnalyticsClient.trackViewEvent(
    viewType: ViewType,
    imageId: String?,
    campaignId: String?,
    campaignName: String?,
    userIDOwner: String?,
    usernameOwner: String?,
    imageUrlOfScan: String?,
    additionalParams: Map<String, Any>,
    viewSource: ViewSource
) {
    // Ask the deduplicator whether a view/compressed event may be submitted for this imageId,
    // before any timer state is touched
    if (viewType == ViewType.COMPRESSED && imageId != null) {
        // A compressed view with a null imageId skips this check and is never marked, so every
        // such call is submitted.
        val shouldSubmit = viewCompressedDeduplicator.shouldSubmitViewCompressed(imageId)
        if (!shouldSubmit) {
            logger.logDebug("📊 [View Event] Skipping duplicate view/compressed for imageId=$imageId")
            return
        }
    }
    
    val timerType: TimerManager.TimerType
    val duration: Long
    
    // Duration is taken from the previous view stage, whose timer is then stopped
    when (viewType) {
        ViewType.EXPANDED -> {
            timerType = TimerManager.TimerType.EXPANDED_VIEW
            duration = timerManager.getDuration(TimerManager.TimerType.COMPRESSED_VIEW)
            timerManager.stopTimer(TimerManager.TimerType.COMPRESSED_VIEW)
        }
        ViewType.FULL -> {
            timerType = TimerManager.TimerType.FULL_VIEW
            duration = timerManager.getDuration(TimerManager.TimerType.EXPANDED_VIEW)
            timerManager.stopTimer(TimerManager.TimerType.EXPANDED_VIEW)
        }
        ViewType.COMPRESSED -> {
            timerType = TimerManager.TimerType.COMPRESSED_VIEW
            // Compressed is the first stage and has no earlier timer, so it always reports zero.
            duration = 0L
        }
    }
    
    // The timer started here is the one the next stage reads as its duration and then stops.
    timerManager.startTimer(timerType)
    
    val contextIDs = mutableMapOf<String, Any?>()
    if (imageId != null) contextIDs["imageID"] = imageId
    if (campaignId != null) contextIDs["campaignID"] = campaignId
    if (campaignName != null) contextIDs["campaignName"] = campaignName
    if (userIDOwner != null) contextIDs["userIDOwner"] = userIDOwner
    if (usernameOwner != null) contextIDs["usernameOwner"] = usernameOwner
    if (imageUrlOfScan != null) contextIDs["imageUrlOfScan"] = imageUrlOfScan
    
    // Working on a copy leaves the caller's map unchanged; viewType, viewSource and duration
    // overwrite any caller keys with the same names.
    val allParams = additionalParams.toMutableMap()
    allParams["viewType"] = viewType.value
    allParams["viewSource"] = viewSource.value
    allParams["duration"] = duration
    val parameters = buildEventParameters(
        eventType = "view",
        additionalParams = allParams
    ) + contextIDs
    
    val payload = EventPayload(
        eventType = "view",
        timestamp = System.currentTimeMillis(),
        parameters = parameters
    )
    
    // 🔍 DEBUG: Log the IDs attached to the view event
    if (imageId != null) {
        logger.logDebug("📊 [View Event] imageId=$imageId, campaignId=$campaignId, campaignName=$campaignName")
    }
    
    repository.enqueueEvent(payload = payload)
    
    // Tell the deduplicator that view/compressed was submitted for this imageId
    if (viewType == ViewType.COMPRESSED && imageId != null) {
        // Marking comes after enqueueEvent, so if enqueueing throws, the image stays unmarked and
        // a later compressed view can be submitted again.
        viewCompressedDeduplicator.markViewCompressedSubmitted(imageId)
    }
}
