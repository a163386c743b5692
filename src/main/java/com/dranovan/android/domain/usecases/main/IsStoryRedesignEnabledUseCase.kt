/*
 * Reports whether the story redesign is on: true when remote config key "articlePageUpdates" is
 * true or the repository's local redesign flag is set, checked synchronously.
 */
package com.dranovan.android.domain.usecases.main

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.RemoteConfigManager
import javax.inject.Inject

class IsStoryRedesignEnabledUseCase @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager,
    private val repository: NewsRepository
) {
    operator fun invoke(): Boolean {
        return remoteConfigManager.getBoolean("articlePageUpdates") || repository.isStoryRedesignEnabled()
    }
}
