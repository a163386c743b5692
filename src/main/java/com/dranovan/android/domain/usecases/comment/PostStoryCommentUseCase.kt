/*
 * Posts a comment on a story for the account the repository returns, and turns the repository's
 * reply into a NewsResult through the SafeFunctionExecutor. A successful reply yields its message;
 * a failed or missing reply is thrown as an ErrorEntity inside the executor's block.
 */
package com.dranovan.android.domain.usecases.comment

import com.dranovan.android.account.KSLAccount
import com.dranovan.android.domain.model.PostComment
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class PostStoryCommentUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(storyId: Long, message: String):NewsResult<String> =
        safeFunctionExecutor.executeSafeFunction{
            val user = repository.getUserAccount()

            postComment(storyId, message, user)?.let {
                // A reply with code 1 is thrown as PostCommentError carrying its message and code;
                // any other code returns the message as the success value.
                if (it.code == 1) {
                    throw ErrorEntity.NewsErrorEntity.PostCommentError(it.message, it.code)
                }
                return@executeSafeFunction it.message
            }

            throw ErrorEntity.NewsErrorEntity.UnknownError
        }

    /**
     * A null account sends a null user id to the repository instead of failing here.
     */
    private suspend fun postComment(id: Long,comment:String, userAccount: KSLAccount?): PostComment? { return repository.postComment(id, userAccount?.id, comment)
    }
}
