/*
 * Holds one city's weather snapshot as a mutable record: current readings kept as preformatted
 * strings, air-quality display and sponsor fields, sun and moon times, coordinates, and nested
 * lists of alerts, daily forecasts and hourly entries.
 */
package com.dranovan.android.repository.dto

/**
 * Every parameter has a default, so the class can be built with no arguments. Unset numbers read
 * as zero, so zero is indistinguishable from a missing value. Being a data class, equals, hashCode
 * and copy take in every field, the lists and id included, and copy shares the same list
 * references. The default id is computed from the Class object, so all instances created without
 * an id carry the same value within one process.
 */
data class CityWeatherDTO(
    var airQualityCondition: String? = null,
    var airQualityCode: Int = 0,
    var airQualityColor: String? = null,
    var showAirQuality: Boolean = false,
    var airQualitySponsorImage: String? = null,
    var airQualitySponsorLink: String? = null,
    var code: String? = null,
    var isCurrent: Boolean = false,
    var lastUpdate: String? = null,
    var displayName: String? = null,
    var temperature: String? = null,
    var minTemperature: String? = null,
    var maxTemperature: String? = null,
    var wind: String? = null,
    var pressure: String? = null,
    var dewpoint: String? = null,
    var humidity: String? = null,
    var conditions: String? = null,
    var activeAlerts: Int = 0,
    var conditionsIcon: String? = null,
    var forecastUrl: String? = null,
    var uvIndex: String? = null,
    var uvDescription: String? = null,
    var sunrise: String? = null,
    var sunset: String? = null,
    var moonrise: String? = null,
    var moonset: String? = null,
    var moonphase: String? = null,
    var normalHigh: String? = null,
    var normalLow: String? = null,
    var latitude: Float = 0.0f,
    var longitude: Float = 0.0f,
    var outlook: String? = null,
    var forecastVideoPoster: String? = null,
    var forecastVideoId: String? = null,
    var alerts: List<AlertDTO> = mutableListOf(),
    var forecast: List<ForecastDTO> = mutableListOf(),
    var hourlies: List<HourlyDTO> = mutableListOf(),
    // Defaults to the class's identity hash code when no id is given
    var id: Int = CityWeatherDTO::class.java.hashCode()
)
