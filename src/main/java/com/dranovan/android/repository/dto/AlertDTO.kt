package com.dranovan.android.repository.dto

/**
 * Every field has a default, so a no-argument constructor exists.
 */
data class AlertDTO(
    var headline: String? = null,
    var start: Long = 0,
    var end: Long = 0,
    var desc: String? = null,
    var location: String? = null
)
