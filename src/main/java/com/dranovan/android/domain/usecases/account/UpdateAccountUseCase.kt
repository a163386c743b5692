/*
 * Saves edits to the signed-in account, fetching the stored account first so the update carries
 * its id.
 */
package com.dranovan.android.domain.usecases.account

import com.dranovan.android.domain.model.Member
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor

import javax.inject.Inject

class UpdateAccountUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(member: Member): NewsResult<Member> {
        return safeFunctionExecutor.executeSafeFunction {
            val existingAccount = repository.getUserAccount()
            // The incoming id is always replaced. With no stored account it becomes null, and a
            // null reply from updateAccount throws UnknownError.
            repository.updateAccount(member.copy(id = existingAccount?.id))
                ?: throw ErrorEntity.NewsErrorEntity.UnknownError
        }
    }
}
