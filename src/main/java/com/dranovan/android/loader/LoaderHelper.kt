/*
 * Runs the news and weather use cases for callers that cannot suspend. Each method wraps its call
 * in runBlocking on Dispatchers.IO, so the calling thread waits until the use case returns.
 */
package com.dranovan.android.loader

import com.dranovan.android.domain.usecases.newsstories.GetStoryHeadlinesUseCase
import com.dranovan.android.domain.usecases.weather.GetWeatherUseCase
import com.dranovan.android.model.NewsStory
import com.dranovan.android.model.SectionStory
import com.dranovan.android.util.common.NewsResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class LoaderHelper @Inject constructor(
  private val getStoryHeadlinesUseCase: GetStoryHeadlinesUseCase,
  private val getWeatherUseCase: GetWeatherUseCase,
) {
  fun getNewsList(
    list: List<SectionStory>,
  ): List<NewsStory> =
    runBlocking(Dispatchers.IO) {
      // An Error result becomes an empty list rather than an exception, so callers see a failure
      // the same as having no headlines.
      when (val result = getStoryHeadlinesUseCase(list)) {
        is NewsResult.Error ->
          mutableListOf()

        is NewsResult.Success ->
          result.result
      }
    }

  /**
   * Whatever getWeatherUseCase returns is discarded, so any effect comes from the use case itself.
   */
  fun getWeather() {
    runBlocking(Dispatchers.IO) {
      getWeatherUseCase()
    }
  }
}
