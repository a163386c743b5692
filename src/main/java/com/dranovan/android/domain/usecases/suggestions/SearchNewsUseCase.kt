package com.dranovan.android.domain.usecases.suggestions

import com.dranovan.android.domain.model.SearchResult
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class SearchNewsUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    /**
     * A null from the repository, and null entries, are dropped, so success always holds a list.
     */
    suspend operator fun invoke(text: String, count: Int): NewsResult<List<SearchResult>> {
        return safeFunctionExecutor.executeSafeFunction {
            repository.search(text, count)?.filterNotNull() ?: listOf()
        }
    }
}
