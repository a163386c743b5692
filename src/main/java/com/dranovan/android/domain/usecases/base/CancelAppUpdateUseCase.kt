package com.dranovan.android.domain.usecases.base

import com.dranovan.android.repository.NewsRepository
import javax.inject.Inject

class CancelAppUpdateUseCase @Inject constructor(
    private val repository: NewsRepository
) {
    /**
     * The user declined the update: the dialog is not shown again for this version.
     */
    operator fun invoke() {
        repository.setAppUpdateCancel()
    }
}
