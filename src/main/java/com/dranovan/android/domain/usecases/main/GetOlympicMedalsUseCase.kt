/*
 * Fetches Olympic medal data for a season and competition set id from the repository, wrapped in a
 * NewsResult by the SafeFunctionExecutor.
 */
package com.dranovan.android.domain.usecases.main

import com.dranovan.android.domain.model.OlympicMedalsResult
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.ErrorEntity
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class GetOlympicMedalsUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    suspend operator fun invoke(season: Int, compSetId: Int): NewsResult<OlympicMedalsResult> {
        return safeFunctionExecutor.executeSafeFunction {
            // A null repository result is thrown as UnknownError, so only a non-null
            // OlympicMedalsResult leaves the block.
            repository.getOlympicMedals(season, compSetId) ?: throw ErrorEntity.NewsErrorEntity.UnknownError
        }
    }
}
