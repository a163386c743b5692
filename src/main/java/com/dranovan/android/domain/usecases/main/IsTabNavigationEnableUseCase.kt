/*
 * Reports tab navigation as enabled when either the remote config flag or the repository's feature
 * flag is on.
 */
package com.dranovan.android.domain.usecases.main

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.RemoteConfigManager
import javax.inject.Inject

class IsTabNavigationEnableUseCase @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager,
    private val repository: NewsRepository
) {
    operator fun invoke(): Boolean {
        // Short-circuit order: the repository is only asked when the remote flag is false.
        return remoteConfigManager.getBoolean("tabNavigation")
                || repository.isTabNavigationFeatureFlagEnable()
    }
}
