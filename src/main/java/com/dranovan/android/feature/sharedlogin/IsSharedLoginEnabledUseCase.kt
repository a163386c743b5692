/*
 * Shared login is on when either the remote config flag or the repository flag is true; the
 * repository is read only if the remote flag is false.
 */
package com.dranovan.android.feature.sharedlogin

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.RemoteConfigManager
import javax.inject.Inject

class IsSharedLoginEnabledUseCase @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager,
    private val repository: NewsRepository,
) {
    operator fun invoke(): Boolean {
        return remoteConfigManager.getBoolean("enableSharedLogin") ||
                repository.isSharedLoginEnabled()
    }
}
