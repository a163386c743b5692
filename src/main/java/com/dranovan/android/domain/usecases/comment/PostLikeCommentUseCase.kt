/*
 * Sends a like for a comment with the current account's id and token, and returns the resulting
 * LikeComment inside a NewsResult.
 */
package com.dranovan.android.domain.usecases.comment

import com.dranovan.android.domain.model.LikeComment
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class PostLikeCommentUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    /**
     * Likes the comment as the signed-in member; the account's token is the vote's credential.
     */
    suspend operator fun invoke(storyId: Long, commentId: String): NewsResult<LikeComment> =
        safeFunctionExecutor.executeSafeFunction {
            // No account means both the id and the token sent are null; the call still goes ahead.
            val user = repository.getUserAccount()
            // The returned LikeComment gets the requested id as a Long: "42" becomes 42, while a
            // non-numeric id such as "abc" becomes 0. A null response throws UnknownError.
            repository.postLikeComment(storyId, user?.id, commentId, user?.authToken)
                ?.copy(commentId = commentId.toLongOrNull() ?: 0L)
                ?: throw ErrorEntity.NewsErrorEntity.UnknownError
        }
}
