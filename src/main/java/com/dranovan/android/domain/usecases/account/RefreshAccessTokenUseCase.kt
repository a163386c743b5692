package com.dranovan.android.domain.usecases.account

import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class RefreshAccessTokenUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    /**
     * Trades the stored refresh token for a new access token. With loginOnSuccess the refreshed
     * member is also stored as the signed-in account (used after a shared login).
     */
    suspend operator fun invoke(loginOnSuccess: Boolean = false): NewsResult<Unit> {
        return safeFunctionExecutor.executeSafeFunction {
            repository.refreshAccessToken(repository.getRefreshToken(), loginOnSuccess)
        }
    }
}
