package com.talsano.surveys.targeting

/**
 * A survey targets this screen after the user has been on it for delayMillis.
 */
data class ScreenDelayTrigger(val screenName: String, val delayMillis: Long)

/**
 * A survey targets this event delayMillis after it happened.
 */
data class EventDelayTrigger(val eventName: String, val delayMillis: Long)
