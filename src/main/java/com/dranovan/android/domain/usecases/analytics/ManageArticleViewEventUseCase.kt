/*
 * Logs an "article_views" analytics event when the repository's article view count is 12 while
 * still within 90 days of first open. The whole check runs inside SafeFunctionExecutor, so the
 * caller gets a NewsResult<Unit>.
 */
package com.dranovan.android.domain.usecases.analytics

import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

class ManageArticleViewEventUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository,
    private val analyticsManager: AnalyticsManager
) {
    suspend operator fun invoke(): NewsResult<Unit> {
        return safeFunctionExecutor.executeSafeFunction {
            if (!repository.isPastXDaysFromFirstOpen(90)){
                val count = repository.articleViewCount()
                // Exact equality means only a call that sees exactly 12 logs the event; counts of
                // 11 or 13 log nothing.
                if (count == 12){
                    analyticsManager.logEvent("article_views")
                }
            }
        }
    }
}
