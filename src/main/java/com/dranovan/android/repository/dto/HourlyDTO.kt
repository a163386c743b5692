/*
 * Mutable data holder for one hour's forecast values.
 */
package com.dranovan.android.repository.dto

/**
 * Defaults allow construction with no arguments.
 */
data class HourlyDTO(
    var time: String? = null,
    var icon: String? = null,
    var iconDescription: String? = null,
    var temperature: Int = 0,
    var precipitation: Int = 0
)
