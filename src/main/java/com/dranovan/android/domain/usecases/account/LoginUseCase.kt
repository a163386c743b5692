/*
 * Signs a user in through the repository, running the call inside the shared safe executor and
 * returning its NewsResult of User.
 */
package com.dranovan.android.domain.usecases.account

import com.dranovan.android.domain.model.User
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor

import javax.inject.Inject

class LoginUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(user: String, password: String): NewsResult<User> {
        return safeFunctionExecutor.executeSafeFunction {
            // A null reply is turned into a thrown UnknownError, so the block never yields null.
            repository.login(user = user, password = password) ?: throw ErrorEntity.NewsErrorEntity.UnknownError
        }
    }
}
