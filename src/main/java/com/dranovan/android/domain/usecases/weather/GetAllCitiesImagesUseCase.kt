/*
 * Fetches every city's image from the repository, stores each one in the WeatherManager singleton
 * and returns the fetched list as the NewsResult value. The whole step runs inside
 * SafeFunctionExecutor. GetCitiesImagesUseCase later reads these stored images by city code, and
 * does this same fetch when none is stored.
 */
package com.dranovan.android.domain.usecases.weather

import android.content.Context
import com.dranovan.android.WeatherManager
import com.dranovan.android.domain.model.CityImage
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class GetAllCitiesImagesUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository,
    @ApplicationContext private val context: Context
) {
    /**
     * Fetches the background image of every weather city and stores each through WeatherManager,
     * keyed by its name. Null entries are skipped.
     */
    suspend operator fun invoke(): NewsResult<List<CityImage>> {
        return safeFunctionExecutor.executeSafeFunction {
            // The fetch runs before WeatherManager is looked up, so a fetch that throws stores
            // nothing.
            val images = repository.getCityImages().filterNotNull()
            val weatherManager = WeatherManager.getInstance(context)
            // When getInstance gives null, nothing is stored but the list is still returned, so
            // the result does not show whether caching happened.
            images.forEach { image -> weatherManager?.saveCityImage(image) }
            images
        }
    }
}
