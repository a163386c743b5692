/*
 * Reports whether key takeaways are on: true when remote config key "keyTakeaways" is true or the
 * repository's local feature flag is set, checked synchronously.
 */
package com.dranovan.android.domain.usecases.main

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.RemoteConfigManager
import javax.inject.Inject

class IsKeyTakeawaysEnableUseCase @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager,
    private val repository: NewsRepository
) {
    operator fun invoke(): Boolean {
        return remoteConfigManager.getBoolean("keyTakeaways") || repository.isKeyTakeawaysFeatureFlagEnable()
    }
}
