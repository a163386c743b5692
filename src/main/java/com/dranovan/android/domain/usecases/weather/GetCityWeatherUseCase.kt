package com.dranovan.android.domain.usecases.weather

import android.content.Context
import com.dranovan.android.WeatherManager
import com.dranovan.android.domain.model.CityWeather
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class GetCityWeatherUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val getWeatherUseCase: GetWeatherUseCase,
    @ApplicationContext private val context: Context
) {
    /**
     * Refreshes the forecast, then returns the weather of [city], or of the default city when it is
     * null. A failed refresh still
     * returns what was stored before; null when nothing is stored for the city.
     */
    suspend operator fun invoke(city: String? = null): NewsResult<CityWeather?> {
        return safeFunctionExecutor.executeSafeFunction {
            getWeatherUseCase()
            val weatherManager = WeatherManager.getInstance(context)
            weatherManager?.getCityWeather(city ?: weatherManager.defaultCity)
        }
    }
}
