/*
 * Holds one city's current weather together with lists of alerts, daily forecasts and hourly
 * entries, as mutable fields a caller fills in after construction. Only code is set by the
 * constructor; every other field starts as null, zero, false or an empty list. Getters build icon
 * image links from icon names, and equality and hashing rest on the fixed id, code, temperature
 * and conditions.
 */
package com.dranovan.android.domain.model

import com.dranovan.android.model.ListableModel

/**
 * The code argument seeds the mutable code field, which takes part in equals and hashCode.
 */
class CityWeather(code: String) : ListableModel {

    class Alerts {
        var headline: String? = null
        var start: Long = 0
        var end: Long = 0
        var desc: String? = null
        var location: String? = null
    }

    class Forecast {
        var day: String? = null
        var highTemperature: Int = 0
        var lowTemperature: Int = 0
        var icon: String? = null
        var iconDescription: String? = null
        var precipitation: Int = 0
        var holiday: String? = null
        var normal: String? = null
    }

    class Hourly {
        var time: String? = null
        var icon: String? = null
        var iconDescription: String? = null
        var temperature: Int = 0
        var precipitation: Int = 0

        /**
         * Appends the icon name and a .png suffix to a fixed HTTPS image path; a null icon gives
         * null rather than a link.
         */
        val hourlyIconUrl: String?
            get() {
                val iconUrlString = icon ?: return null
                return "https://static.weather-news.example/images/weather/New2013/PNG_RT/$iconUrlString.png"
            }
    }

    var airQualityCondition: String? = null
    var airQualityCode: Int = 0
    var airQualityColor: String? = null
    var showAirQuality: Boolean = false
    var airQualitySponsorImage: String? = null
    var airQualitySponsorLink: String? = null
    var isCurrent: Boolean = false
    var lastUpdate: String? = null
    var displayName: String? = null
    var temperature: String? = null
    var minTemperature: String? = null
    var maxTemperature: String? = null
    var wind: String? = null
    var pressure: String? = null
    var dewpoint: String? = null
    var humidity: String? = null
    var conditions: String? = null
    var activeAlerts: Int = 0
    var conditionsIcon: String? = null
    var forecastUrl: String? = null
    var uvIndex: String? = null
    var uvDescription: String? = null
    var sunrise: String? = null
    var sunset: String? = null
    var moonrise: String? = null
    var moonset: String? = null
    var moonphase: String? = null
    var normalHigh: String? = null
    var normalLow: String? = null
    var latitude: Float = 0f
    var longitude: Float = 0f
    var outlook: String? = null
    var forecastVideoPoster: String? = null
    var forecastVideoId: String? = null
    var code: String = code
    var alerts: List<Alerts> = ArrayList()
    var forecast: List<Forecast> = ArrayList()
    var hourlies: List<Hourly> = ArrayList()

    /**
     * Uses the same path as conditionsUrlHttps but over plain HTTP; both return null when
     * conditionsIcon is null.
     */
    val conditionsUrl: String?
        get() {
            val iconString = conditionsIcon ?: return null
            return "http://static.weather-news.example/images/weather/New2013/PNG_RT/$iconString.png"
        }

    val conditionsUrlHttps: String?
        get() {
            val iconString = conditionsIcon ?: return null
            return "https://static.weather-news.example/images/weather/New2013/PNG_RT/$iconString.png"
        }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CityWeather) return false
        // Because getId returns a constant, id never tells two instances apart. Two objects with
        // code "A", temperature "20" and null conditions are equal whatever their other fields
        // hold.
        return id == other.id &&
                code == other.code &&
                temperature == other.temperature &&
                conditions == other.conditions
    }

    /**
     * Combines the same fields as equals with the usual multiply-by-31 scheme, so equal objects
     * hash alike; a null temperature or null conditions adds 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + code.hashCode()
        result = 31 * result + (temperature?.hashCode() ?: 0)
        result = 31 * result + (conditions?.hashCode() ?: 0)
        return result
    }

    companion object {
        const val TAG = "CityWeather"
    }

    override fun getId(): Int = 512720873

}
