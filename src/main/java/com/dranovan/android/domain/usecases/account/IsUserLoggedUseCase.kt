/*
 * Reports through a NewsResult whether the repository holds a logged-in session.
 */
package com.dranovan.android.domain.usecases.account

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

//region Is User Logged In Use Case
class IsUserLoggedUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(): NewsResult<Boolean> {
        // The repository's Boolean is passed to the executor, which supplies the NewsResult
        // wrapper.
        return safeFunctionExecutor.executeSafeFunction(
            block = { repository.isLoggedIn() }
        )
    }
}
//endregion
