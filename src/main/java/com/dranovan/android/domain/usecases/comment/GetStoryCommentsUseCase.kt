package com.dranovan.android.domain.usecases.comment

import com.dranovan.android.domain.model.StoryComment
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class GetStoryCommentsUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    /**
     * Top-level comments with their replies nested. The signed-in member's id marks the comments
     * that member liked; without an account none is marked.
     */
    suspend operator fun invoke(storyId: Long): NewsResult<List<StoryComment>> =
        safeFunctionExecutor.executeSafeFunction {
            val user = repository.getUserAccount()
            repository.getStoryComments(storyId, user?.id)
        }
}
