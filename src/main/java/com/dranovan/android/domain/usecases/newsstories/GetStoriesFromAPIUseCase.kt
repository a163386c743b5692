/*
 * Fetches fresh NewsStory objects from the API for the given IDs and marks each one as saved or
 * not. The fetched stories are first keyed by ID. Then each story's saved flag is set from
 * IsSavedStoryUseCase, and the list is returned through SafeFunctionExecutor.
 */
package com.dranovan.android.domain.usecases.newsstories

import android.content.Context
import com.dranovan.android.KSLApplication
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryUseCase
import com.dranovan.android.model.NewsStory
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.service.AlertMessagingService
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Given a list of story IDs, returns an up-to-date list of [NewsStory] objects from the KSL API
 */
class GetStoriesFromAPIUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    @ApplicationContext private val context: Context,
    private val isSavedStoryUseCase: IsSavedStoryUseCase,
    private val isStoryRedesignEnabledUseCase: IsStoryRedesignEnabledUseCase,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(newStories: List<Long>): NewsResult<List<NewsStory>> {
        return safeFunctionExecutor.executeSafeFunction {
            val storiesMap = mutableMapOf<Long, NewsStory>()
            val defaultSection =
                AlertMessagingService.getToken(KSLApplication.appContext)
            // The result of AlertMessagingService.getToken is passed in as the default section,
            // along with the current story redesign flag.
            val newsStories = NewsStory.loadStoriesFromApi(
                context,
                newStories,
                defaultSection,
                isStoryRedesignEnabledUseCase()
            )
            // Duplicate IDs collapse: for API results with IDs [5, 7, 5], the map keeps the second
            // 5 in the first 5's slot and yields stories 5 and 7 in that order.
            newsStories.forEach { story ->
                storiesMap[story.id] = story
            }
            storiesMap.mapValues {
                val story = it.value
                // On Error the story keeps whatever saved value it had from the API.
                when (val result = isSavedStoryUseCase(story.getId())) {
                    is NewsResult.Error -> {}
                    is NewsResult.Success -> story.saved = result.result
                }
                story
            }.values.toList()
        }
    }
}
