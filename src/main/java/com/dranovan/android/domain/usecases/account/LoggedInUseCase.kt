/*
 * Records a login attempt in analytics and, when it succeeded, logs an app_login event and
 * switches the Braze user.
 */
package com.dranovan.android.domain.usecases.account

import android.content.Context
import com.dranovan.android.analytics.managers.AnalyticsManager
import com.dranovan.android.analytics.managers.BrazeManager
import com.dranovan.android.util.common.SafeFunctionExecutor
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class LoggedInUseCase @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val safeFunctionExecutor: SafeFunctionExecutor,
    @ApplicationContext private val context: Context,
) {
    suspend operator fun invoke(
        success: Boolean,
        userId: String?
    ) {
        safeFunctionExecutor.executeSafeFunction {
            analyticsManager.firebaseAnalyticsOnLogin(success, userId)
            // Failed attempts are still reported through firebaseAnalyticsOnLogin but skip the
            // event and Braze.
            if(success) {
                analyticsManager.logEvent("app_login")
                // A null userId skips the Braze user switch.
                userId?.let { id ->
                    BrazeManager.changeUser(context, id)
                }
            }
        }
    }
}
