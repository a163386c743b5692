/*
 * Fetches suggestions for the given text from the news repository, running the call through
 * SafeFunctionExecutor, which returns it as a NewsResult.
 */
package com.dranovan.android.domain.usecases.suggestions

import com.dranovan.android.domain.model.Suggestions
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class GetSuggestionsUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(text: String): NewsResult<List<Suggestions>> {
        // A null repository result becomes an empty list.
        return safeFunctionExecutor.executeSafeFunction { repository.getSuggestions(text) ?: listOf() }
    }
}
