package com.ralvevik.analytics.network

/**
 * Event batch response from server
 */
data class EventBatchResponse(
    val success: Boolean,
    val message: String? = null,
    val eventsReceived: Int = 0
)
