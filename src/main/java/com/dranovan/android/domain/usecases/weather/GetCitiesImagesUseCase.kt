package com.dranovan.android.domain.usecases.weather

import android.content.Context
import com.dranovan.android.WeatherManager
import com.dranovan.android.domain.model.CityImage
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class GetCitiesImagesUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository,
    @ApplicationContext private val context: Context
) {
    /**
     * The stored image of one city (images are named by city code). When none is stored yet, all
     * images are fetched and stored first. Null when the city has no image.
     */
    suspend operator fun invoke(code: String): NewsResult<CityImage?> {
        return safeFunctionExecutor.executeSafeFunction {
            val weatherManager = WeatherManager.getInstance(context)
            weatherManager?.getCityImage(code) ?: run {
                val images = repository.getCityImages().filterNotNull()
                images.forEach { image -> weatherManager?.saveCityImage(image) }
                images.firstOrNull { it.name == code }
            }
        }
    }
}
