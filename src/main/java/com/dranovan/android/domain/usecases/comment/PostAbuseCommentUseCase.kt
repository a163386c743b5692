/*
 * Reports a comment as abusive for the current account and returns the server's message text,
 * running inside the shared executor.
 */
package com.dranovan.android.domain.usecases.comment

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class PostAbuseCommentUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    /**
     * Reports the comment for the signed-in member and returns the server's message.
     */
    suspend operator fun invoke(storyId: Long, commentId: String): NewsResult<String> =
        safeFunctionExecutor.executeSafeFunction {
            // With no signed-in account, user is null and a null member id is still sent.
            val user = repository.getUserAccount()
            // message is a non-null String, so this branch throws only when the repository returns
            // no response at all.
            repository.postCommentAbuse(storyId, user?.id, commentId)?.message
                ?: throw ErrorEntity.NewsErrorEntity.UnknownError
        }
}
