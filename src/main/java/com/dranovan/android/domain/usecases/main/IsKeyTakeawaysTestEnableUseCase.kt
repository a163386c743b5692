package com.dranovan.android.domain.usecases.main

import com.dranovan.android.repository.NewsRepository
import javax.inject.Inject

class IsKeyTakeawaysTestEnableUseCase @Inject constructor(
    private val repository: NewsRepository
) {
    /**
     * Only the local debug flag; there is no remote config key for the test mode.
     */
    operator fun invoke(): Boolean {
        return repository.isKeyTakeawaysTestFeatureFlagEnable()
    }
}
