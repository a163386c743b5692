package com.dranovan.android.domain.usecases.comment

import com.dranovan.android.repository.NewsRepository
import javax.inject.Inject

class GetStoryCommentsCountUseCase @Inject constructor(
    private val repository: NewsRepository
) {
    /**
     * 0 also when the count could not be read.
     */
    suspend operator fun invoke(storyId: Long): Int {
        return repository.getStoryCommentsCount(storyId)
    }
}
