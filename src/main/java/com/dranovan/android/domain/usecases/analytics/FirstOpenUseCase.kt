/*
 * Records the app's first open by calling the repository's setFirstOpen inside
 * SafeFunctionExecutor, so callers receive the outcome of that suspend call as a NewsResult<Unit>.
 */
package com.dranovan.android.domain.usecases.analytics

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class FirstOpenUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(): NewsResult<Unit> {
        return safeFunctionExecutor.executeSafeFunction {
            repository.setFirstOpen()
        }
    }
}
