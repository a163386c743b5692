package com.ralvevik.analytics

import com.ralvevik.analytics.models.EventPayload

/**
 * Tracks a buttonPressed event.
 *
 * Automatically gets the right duration from TimerManager based on buttonSource:
 *  - HOME_VIEW    : expanded view timer if viewType is ViewType.EXPANDED, else compressed view timer
 *  - IRCODE_VIEW  : full view timer, or the expanded view timer if that is not positive
 *  - PROFILE_VIEW : profile section timer
 *  - other        : falls back to session timer
 *
 * @param additionalParams Arbitrary extra key-values merged into the event parameters;
 *                         the fixed keys (buttonType, buttonSource, duration, failed) win.
 *                         A "viewType" entry equal to ViewType.EXPANDED's value selects
 *                         the expanded view duration for HOME_VIEW taps.
 */
internal suspend fun AnalyticsClient.trackButtonPressedEvent(
    buttonSource: ButtonSource,
    buttonTitle: String?,
    buttonLink: String?,
    linkToFollow: String?,
    imageId: String?,
    campaignId: String?,
    campaignName: String?,
    userIDOwner: String?,
    usernameOwner: String?,
    buttonType: ButtonType,
    failed: Boolean,
    additionalParams: Map<String, Any>,
) {
    // toString() lets a non-String value still match when its string form equals
    // ViewType.EXPANDED.value; a missing key gives null and selects the compressed timer.
    val viewType = additionalParams["viewType"]?.toString()

    val duration = when (buttonSource) {
        ButtonSource.HOME_VIEW -> {
            if (viewType == ViewType.EXPANDED.value) {
                timerManager.getDuration(TimerManager.TimerType.EXPANDED_VIEW)
            } else {
                timerManager.getDuration(TimerManager.TimerType.COMPRESSED_VIEW)
            }
        }
        ButtonSource.IRCODE_VIEW -> {
            val fullDuration = timerManager.getDuration(TimerManager.TimerType.FULL_VIEW)
            // A zero or negative full-view duration counts as not measured, so the expanded view
            // timer is used instead.
            if (fullDuration > 0) {
                fullDuration // Full IRCode view
            } else {
                timerManager.getDuration(TimerManager.TimerType.EXPANDED_VIEW) // Fall back to expanded view
            }
        }
        ButtonSource.PROFILE_VIEW -> timerManager.getDuration(TimerManager.TimerType.SECTION_PROFILE)
        else -> timerManager.getDuration(TimerManager.TimerType.GLOBAL_SESSION)
    }

    // Caller-supplied params first, so the fixed keys override them
    val flatParams = additionalParams + mapOf(
        "buttonType" to buttonType.value,
        "buttonSource" to buttonSource.value,
        "duration" to duration,
        "failed" to failed,
    )

    val params = buildEventParameters(
        "buttonPressed",
        flatParams,
    )

    // Nullable fields are added only when present, so absent values never appear as keys.
    val topLevel = mutableMapOf<String, Any>()
    buttonTitle?.let { topLevel["buttonTitle"] = it }
    buttonLink?.let { topLevel["buttonLink"] = it }
    linkToFollow?.let { topLevel["linkToFollow"] = it }
    imageId?.let { topLevel["imageID"] = it }
    campaignId?.let { topLevel["campaignID"] = it }
    campaignName?.let { topLevel["campaignName"] = it }
    userIDOwner?.let { topLevel["userIDOwner"] = it }
    usernameOwner?.let { topLevel["usernameOwner"] = it }

    // Top-level fields are added after params, so on a key clash they replace what
    // buildEventParameters produced.
    val payload = EventPayload(
        eventType = "buttonPressed",
        timestamp = System.currentTimeMillis(),
        parameters = params + topLevel,
    )

    // Log what we're sending to backend (debug visibility)
    if (imageId != null) {
        // Logging runs only when imageId is set; the event is enqueued either way.
        logger.logDebug("\uD83D\uDCCA [Button Press Event] imageId=$imageId, campaignId=$campaignId, campaignName=$campaignName")
    }

    repository.enqueueEvent(payload)
}
