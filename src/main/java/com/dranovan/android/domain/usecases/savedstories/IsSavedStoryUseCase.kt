/*
 * Reports whether the story with the given id is saved, meaning the repository returns a non-null
 * saved record for it; errors come back in the NewsResult built by executeSafeFunction.
 */
package com.dranovan.android.domain.usecases.savedstories

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class IsSavedStoryUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(id: Int) : NewsResult<Boolean> {
        return safeFunctionExecutor.executeSafeFunction {
            repository.getSavedStoryById(id) != null
        }
    }
}
