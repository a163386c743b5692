package com.talsano.surveys.targeting

/**
 * A screen the user is on, with the time (ms) they entered it.
 */
data class ActiveScreen(val screenName: String, val enteredAt: Long)
