/*
 * Reports whether Smart Octo is on: true when remote config key "enableSmartOcto" is true or the
 * local feature flag is set. Being @Singleton, the injector shares one instance within its
 * singleton scope.
 */
package com.dranovan.android.domain.usecases.main

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.RemoteConfigManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IsSmartOctoEnableUseCase @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager,
    private val repository: NewsRepository
) {
    operator fun invoke(): Boolean {
        return remoteConfigManager.getBoolean("enableSmartOcto") || repository.isSmartOctoFeatureFlagEnable()
    }
}
