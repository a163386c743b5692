/*
 * Asks the repository whether a story accepts comments, and wraps the answer in a NewsResult
 * through the shared executor.
 */
package com.dranovan.android.domain.usecases.comment

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class GetCommentsOptionUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    /**
     * Whether the story accepts new comments. An unknown option (no response) is an error.
     */
    suspend operator fun invoke(storyId: Long): NewsResult<Boolean> =
        safeFunctionExecutor.executeSafeFunction {
            // Only null triggers UnknownError; a false answer is a value and passes through as a
            // result.
            repository.getCommentsOption(storyId) ?: throw ErrorEntity.NewsErrorEntity.UnknownError
        }
}
