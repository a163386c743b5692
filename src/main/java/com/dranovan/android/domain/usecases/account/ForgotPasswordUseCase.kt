/*
 * Asks the repository to start a password reset for an email, returning the outcome as a
 * NewsResult.
 */
package com.dranovan.android.domain.usecases.account

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

//region Forgot Password Use Case
class ForgotPasswordUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(email: String): NewsResult<Boolean> {
        // The executor wraps the repository's Boolean into a NewsResult.
        return safeFunctionExecutor.executeSafeFunction(
            block = { repository.forgotPassword(email) }
        )
    }
}
//endregion
