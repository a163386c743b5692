/*
 * Fetches the signed-in account from the repository, wrapping it in a NewsResult.
 */
package com.dranovan.android.domain.usecases.account

import com.dranovan.android.account.KSLAccount
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

//region Get User Account Use Case
class GetUserAccountUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(): NewsResult<KSLAccount> {
        // A null account becomes an UserNotLogged throw inside the block, so the block never
        // yields null for the executor to wrap.
        return safeFunctionExecutor.executeSafeFunction(
            block = {
                repository.getUserAccount()
                    ?: throw ErrorEntity.NewsErrorEntity.UserNotLogged
            }
        )
    }
}
//endregion
