/*
 * Posts a reply to a comment as the current account and turns the server's answer into a
 * NewsResult: the message on success, or a thrown error inside the shared executor.
 */
package com.dranovan.android.domain.usecases.comment

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class PostReplyCommentUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    /**
     * Same rules as PostStoryCommentUseCase: code 1 is a failure whose message becomes the error
     * text, any other code returns the message.
     */
    suspend operator fun invoke(storyId: Long, commentId: Long, message: String): NewsResult<String> =
        safeFunctionExecutor.executeSafeFunction {
            val user = repository.getUserAccount()

            // let runs only for a non-null response; a null response skips to the throw below.
            repository.replyComment(storyId, commentId, user?.id, message)?.let {
                // Example: a response with code 1 and message "Too long" throws PostCommentError
                // carrying "Too long" and 1; a response with code 0 returns its message.
                if (it.code == 1) {
                    throw ErrorEntity.NewsErrorEntity.PostCommentError(it.message, it.code)
                }
                // The labeled return leaves the executor's lambda, not invoke, and so skips the
                // UnknownError throw.
                return@executeSafeFunction it.message
            }

            // Reached only when replyComment returned null.
            throw ErrorEntity.NewsErrorEntity.UnknownError
        }
}
