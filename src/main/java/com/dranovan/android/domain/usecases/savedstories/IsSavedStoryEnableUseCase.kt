/*
 * Decides whether the saved-stories feature is on. A true "saveStory" remote config value turns it
 * on outright; otherwise the repository's feature flag decides.
 */
package com.dranovan.android.domain.usecases.savedstories

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.RemoteConfigManager
import javax.inject.Inject

class IsSavedStoryEnableUseCase @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager,
    private val repository: NewsRepository
) {
    operator fun invoke() : Boolean {
        return if (remoteConfigManager.getBoolean("saveStory")) {
            true
        } else {
            repository.isSavedStoriesFeatureFlagEnable()
        }
    }
}
