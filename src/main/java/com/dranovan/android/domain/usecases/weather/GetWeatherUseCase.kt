package com.dranovan.android.domain.usecases.weather

import android.content.Context
import com.dranovan.android.WeatherManager
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class GetWeatherUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository,
    @ApplicationContext private val context: Context
) {
    /**
     * Fetches every city's forecast and stores it through WeatherManager, which the weather
     * screens and the widget read. True when at least one city was stored.
     */
    suspend operator fun invoke(): NewsResult<Boolean> {
        return safeFunctionExecutor.executeSafeFunction {
            val forecast = repository.getForecast()
            val weatherManager = WeatherManager.getInstance(context)
                ?: return@executeSafeFunction false
            forecast.forEach { cityWeather -> weatherManager.setCityWeather(cityWeather) }
            forecast.isNotEmpty()
        }
    }
}
