package com.dranovan.android.domain.usecases.base

import com.dranovan.android.repository.NewsRepository
import javax.inject.Inject

class SetAppUpdateAvailableUseCase @Inject constructor(
    private val repository: NewsRepository
) {
    /**
     * Marks an update as available once per version code, so a version the user already
     * declined does not bring the dialog back; a newer one does.
     */
    operator fun invoke(versionCode: Int) {
        if (repository.getAppUpdateVersionCode() != versionCode) {
            repository.setAppUpdateVersionCode(versionCode)
            repository.setAppUpdateAvailable()
        }
    }
}
