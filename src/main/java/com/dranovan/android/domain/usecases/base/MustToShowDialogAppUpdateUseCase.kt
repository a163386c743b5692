/*
 * Returns the repository's update-available flag unchanged, to decide whether the app-update
 * dialog is shown.
 */
package com.dranovan.android.domain.usecases.base

import com.dranovan.android.repository.NewsRepository
import javax.inject.Inject

class MustToShowDialogAppUpdateUseCase @Inject constructor(
    private val repository: NewsRepository
) {
    operator fun invoke(): Boolean {
        return repository.isAppUpdateAvailable()
    }
}
