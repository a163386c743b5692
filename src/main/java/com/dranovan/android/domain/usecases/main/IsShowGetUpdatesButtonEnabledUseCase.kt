/*
 * Reports whether the get-updates button is shown: true when remote config key
 * "showGetUpdatesButton" is true or the repository's local flag is set, checked synchronously.
 */
package com.dranovan.android.domain.usecases.main

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.RemoteConfigManager
import javax.inject.Inject

class IsShowGetUpdatesButtonEnabledUseCase @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager,
    private val repository: NewsRepository
) {
    operator fun invoke(): Boolean {
        return remoteConfigManager.getBoolean("showGetUpdatesButton") || repository.isShowGetUpdatesButtonEnabled()
    }
}
