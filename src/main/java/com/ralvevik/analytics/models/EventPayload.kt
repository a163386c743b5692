package com.ralvevik.analytics.models

/**
 * One analytics event as it is posted in an EventBatchPayload.
 */
data class EventPayload(
    val eventType: String,
    val timestamp: Long,
    val parameters: Map<String, Any?>,
)
