/*
 * Reports the IR code feature as available only when the OS and camera check passes and either the
 * remote config flag or the repository flag is on.
 */
package com.dranovan.android.feature.ircode

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.OsVersionChecker
import com.dranovan.android.util.common.RemoteConfigManager
import javax.inject.Inject

class IsIRCodeEnabledUseCase @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager,
    private val repository: NewsRepository,
    private val osVersionChecker: OsVersionChecker
) {
    operator fun invoke(): Boolean {
        // Requires Android 13+ with camera support
        if (!osVersionChecker.isAndroid13OrAboveWithCameraSupport()) {
            return false
        }
        // The repository is only asked when the remote config flag is false.
        return remoteConfigManager.getBoolean("enableIRCode") ||
                repository.isIRCodeEnabled()
    }
}
