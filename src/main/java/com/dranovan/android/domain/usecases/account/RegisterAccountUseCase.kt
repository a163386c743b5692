/*
 * Creates a new member account through the repository inside the safe executor, returning the
 * stored Member as a NewsResult.
 */
package com.dranovan.android.domain.usecases.account

import com.dranovan.android.domain.model.Member
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor

import javax.inject.Inject

class RegisterAccountUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(member: Member): NewsResult<Member> {
        return safeFunctionExecutor.executeSafeFunction {
            // A null from registerAccount becomes a thrown UnknownError instead of an empty
            // result.
            repository.registerAccount(member) ?: throw ErrorEntity.NewsErrorEntity.UnknownError
        }
    }
}
