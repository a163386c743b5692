/*
 * Mutable data holder for one day's forecast values, compared and copied by value.
 */
package com.dranovan.android.repository.dto

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class ForecastDTO(
    var day: String? = null,
    var highTemperature: Int = 0,
    var lowTemperature: Int = 0,
    var icon: String? = null,
    var iconDescription: String? = null,
    var precipitation: Int = 0,
    var holiday: String? = null,
    var normal: String? = null
)
