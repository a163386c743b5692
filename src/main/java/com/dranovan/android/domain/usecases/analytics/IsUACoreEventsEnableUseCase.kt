/*
 * Reports UA core events as enabled when either the remote config key "uaCoreEvents" or the
 * repository's feature flag is true.
 */
package com.dranovan.android.domain.usecases.analytics

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.RemoteConfigManager
import javax.inject.Inject

class IsUACoreEventsEnableUseCase @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager,
    private val repository: NewsRepository

) {
    operator fun invoke(): Boolean {
        return remoteConfigManager.getBoolean("uaCoreEvents") || repository.isUAEventsFeatureFlagEnable()
    }
}
