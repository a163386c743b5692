package com.ralvevik.analytics.network

import com.ralvevik.analytics.models.EventPayload

/**
 * Event Batch Payload
 * Group of events sent together in one request.
 */
data class EventBatchPayload(
    val events: List<EventPayload>
)
