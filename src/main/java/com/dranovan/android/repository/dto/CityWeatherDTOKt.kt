@file:JvmName("CityWeatherDTOKt")

package com.dranovan.android.repository.dto

import com.dranovan.android.domain.model.CityWeather

/**
 * Converts a [ForecastDTO] object from the repository layer to a [CityWeather.Forecast] domain object.
 */
fun ForecastDTO.toDomainModel() = CityWeather.Forecast().also {
    // Fields are copied one by one. A field added to both classes but not here keeps the default
    // from Forecast().
    it.day = day
    it.highTemperature = highTemperature
    it.holiday = holiday
    it.icon = icon
    it.lowTemperature = lowTemperature
    it.iconDescription = iconDescription
    it.normal = normal
    it.precipitation = precipitation
}

/**
 * Converts a [HourlyDTO] object from the repository layer to a [CityWeather.Hourly] domain object.
 */
fun HourlyDTO.toDomainModel() = CityWeather.Hourly().also {
    // The same field-by-field copy applies here. Any field not listed keeps its Hourly() default.
    it.icon = icon
    it.time = time
    it.iconDescription = iconDescription
    it.precipitation = precipitation
    it.temperature = temperature
}

/**
 * Converts a [AlertDTO] object from the repository layer to a [CityWeather.Alerts] domain object.
 */
fun AlertDTO.toDomainModel() = CityWeather.Alerts().also {
    // start and end are copied as they are, with no unit conversion.
    it.desc = desc
    it.end = end
    it.headline = headline
    it.location = location
    it.start = start
}

/**
 * Converts a [CityWeatherDTO] object from the repository layer to a [CityWeather] domain object.
 */
fun CityWeatherDTO.toDomainModel() = CityWeather(code ?: "").also {
    // A null code was replaced by an empty string above. The remaining fields are copied directly.
    it.activeAlerts = activeAlerts
    it.airQualityCode = airQualityCode
    it.airQualityCondition = airQualityCondition
    it.airQualitySponsorImage = airQualitySponsorImage
    it.airQualitySponsorLink = airQualitySponsorLink
    it.airQualityColor = airQualityColor
    it.conditions = conditions
    it.conditionsIcon = conditionsIcon
    it.dewpoint = dewpoint
    it.displayName = displayName
    it.forecastUrl = forecastUrl
    it.forecastVideoId = forecastVideoId
    it.forecastVideoPoster = forecastVideoPoster
    it.humidity = humidity
    it.isCurrent = isCurrent
    it.lastUpdate = lastUpdate
    it.latitude = latitude
    it.longitude = longitude
    it.maxTemperature = maxTemperature
    it.minTemperature = minTemperature
    it.moonphase = moonphase
    it.moonrise = moonrise
    it.moonset = moonset
    it.normalHigh = normalHigh
    it.normalLow = normalLow
    it.outlook = outlook
    it.pressure = pressure
    it.showAirQuality = showAirQuality
    it.sunrise = sunrise
    it.sunset = sunset
    it.temperature = temperature
    it.uvDescription = uvDescription
    it.uvIndex = uvIndex
    it.wind = wind
    // Each nested list is mapped into a new mutable list in the same order, so changing it leaves
    // the DTO lists untouched.
    it.alerts = alerts.map { alert -> alert.toDomainModel() }.toMutableList()
    it.forecast = forecast.map { forecast -> forecast.toDomainModel() }.toMutableList()
    it.hourlies = hourlies.map { hourly -> hourly.toDomainModel() }.toMutableList()
}
