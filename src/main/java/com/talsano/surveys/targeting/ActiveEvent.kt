package com.talsano.surveys.targeting

/**
 * An event the app reported, with the times (ms) of the earlier occurrences of the same event.
 */
data class ActiveEvent(
    val eventName: String,
    val eventProperties: Map<String, String>,
    val eventTime: Long,
    val eventHistory: List<Long>,
)
