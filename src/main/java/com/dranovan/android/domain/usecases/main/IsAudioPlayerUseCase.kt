/*
 * Decides whether the audio player is shown: true when the remote config key "audioPlayer" is true
 * or the local audio player flag is set.
 */
package com.dranovan.android.domain.usecases.main

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.RemoteConfigManager
import javax.inject.Inject

class IsAudioPlayerUseCase @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager,
    private val repository: NewsRepository
) {
    operator fun invoke(): Boolean {
        // The || stops early, so the repository is only read when remote config returns false.
        return remoteConfigManager.getBoolean("audioPlayer") || repository.getShowAudioPlayerFlag()
    }
}
