/*
 * Builds a "status" analytics event from optional image and campaign identifiers plus a status
 * type, then queues it through the client's repository. Identifier keys are appended after the
 * generic parameters from buildEventParameters, so on a key clash the identifier value wins.
 */
package com.ralvevik.analytics

import com.ralvevik.analytics.models.EventPayload

internal suspend fun AnalyticsClient.trackStatusEvent(
    imageId: String?,
    campaignId: String?,
    campaignName: String?,
    additionalParams: Map<String, Any>,
    statusType: StatusType
) {
    // Null identifiers are left out of the map rather than stored as null values.
    val contextIDs = mutableMapOf<String, Any?>()
    if (imageId != null) contextIDs["imageID"] = imageId
    if (campaignId != null) contextIDs["campaignID"] = campaignId
    if (campaignName != null) contextIDs["campaignName"] = campaignName
    
    val allParams = additionalParams + mapOf("statusType" to statusType.value)
    val parameters = buildEventParameters(
        eventType = "status",
        additionalParams = allParams
    ) + contextIDs
    
    val timestamp = when (statusType) {
        // Session start and stop reuse a caller-supplied time only when it is a Long; a missing
        // key or an Int value falls back to the current clock.
        StatusType.SESSION_STARTED -> additionalParams["timestamp"] as? Long ?: System.currentTimeMillis()
        StatusType.SESSION_STOPPED -> additionalParams["sessionEndTime"] as? Long ?: System.currentTimeMillis()
        else -> System.currentTimeMillis()
    }
    
    val payload = EventPayload(
        eventType = "status",
        timestamp = timestamp,
        parameters = parameters
    )
    
    // 🔍 DEBUG: Log the IDs attached to the status event
    if (imageId != null) {
        logger.logDebug("📊 [Status Event] imageId=$imageId, campaignId=$campaignId, campaignName=$campaignName")
    }
    
    repository.enqueueEvent(payload = payload)
}
