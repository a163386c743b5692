/*
 * Sends the device's push token and its saved notification type and topic choices to the backend,
 * and returns whether the sync went through. The flow reads the token, picks device labels, loads
 * both preference lists, then sends them. A repository flag, read on each run, decides whether
 * they go through a typed call or a hand-built mutation string.
 */
package com.dranovan.android.domain.usecases.account

import android.util.Log

import com.dranovan.android.KSLApplication
import com.dranovan.android.Util
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.service.AlertMessagingService
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor

import javax.inject.Inject

/**
 * Use case for syncing push notification preferences with the backend.
 * Sends current notification settings and FCM token to the server.
 *
 * When Apollo integration is enabled, uses the typed GraphQL mutation;
 * otherwise sends a GraphQL string through the legacy method.
 */
class SyncNotificationsUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository
) {
    companion object {
        private const val TAG = "SyncNotificationsUseCase"
    }

    suspend operator fun invoke(): NewsResult<Boolean> {
        return safeFunctionExecutor.executeSafeFunction {
            Log.d(TAG, "invoke: Starting notification sync")

            // A null or empty token ends the sync early with false, before any repository read.
            val deviceId = AlertMessagingService.getToken(KSLApplication.appContext)
            if (deviceId.isNullOrEmpty()) {
                Log.w(TAG, "invoke: FCM token not found, skipping notification sync")
                return@executeSafeFunction false
            }

            // Both labels come from the same isKindle check, so a Kindle device sends kindle and
            // kindle_kslnews together.
            val deviceType = if (Util.isKindle()) "kindle" else "android"
            val application = if (Util.isKindle()) "kindle_kslnews" else "com.dranovan.android"

            // Both lists are read fresh on every call. If both are empty, the method returns true
            // without contacting the backend.
            val typeIds = repository.getNotificationsTypes()
            val categoryIds = repository.getNotificationsTopics()

            Log.d(TAG, "invoke: deviceType=$deviceType, application=$application, typeIds=${typeIds.contentToString()}, categoryIds=${categoryIds.contentToString()}")

            // Skip sync if there are no preferences to send
            if (typeIds.isEmpty() && categoryIds.isEmpty()) {
                Log.d(TAG, "invoke: No notification preferences to sync, returning true")
                return@executeSafeFunction true
            }

            // Use Apollo or legacy sync based on feature flag
            val apolloEnabled = repository.isAndroidApolloIntegrationEnabled()
            Log.d(TAG, "invoke: Apollo integration enabled=$apolloEnabled")

            // Each branch yields the repository's Boolean reply, which is logged and returned as
            // the block result.
            val result = if (apolloEnabled) {
                Log.d(TAG, "invoke: Using Apollo GraphQL for sync")
                repository.syncNotificationsApollo(
                    deviceId = deviceId,
                    deviceType = deviceType,
                    application = application,
                    typeIds = typeIds,
                    categoryIds = categoryIds
                )
            } else {
                Log.d(TAG, "invoke: Using legacy REST method with GraphQL string")
                // contentToString renders arrays in bracket form, so ids 1 and 2 become [1, 2].
                // This matches GraphQL list syntax, so the arrays drop straight into the mutation
                // text.
                val legacyQuery = "mutation {" +
                        "     syncNotifications(deviceId: \"$deviceId\", deviceType: \"$deviceType\", application: \"$application\", typeIds: ${typeIds.contentToString()}, categoryIds: ${categoryIds.contentToString()}) {" +
                        "         status" +
                        "     }" +
                        "}"
                repository.syncNotifications(legacyQuery)
            }

            Log.d(TAG, "invoke: Sync result=$result")
            result
        }
    }
}
