package com.dranovan.android.domain.usecases.story

import android.util.Log
import com.dranovan.android.KSLApplication
import com.dranovan.android.repository.NewsRepository
import com.dranovan.android.service.AlertMessagingService
import com.dranovan.android.util.common.NewsResult
import com.dranovan.android.util.common.SafeFunctionExecutor
import javax.inject.Inject

/**
 * Changes the push subscription for one story, keyed by this device's messaging token.
 */
class SubscribeStoryUseCase @Inject constructor(
    private val safeFunctionExecutor: SafeFunctionExecutor,
    private val repository: NewsRepository,
) {

    companion object {
        private const val TAG = "SubscribeStoryUseCase"
    }

    /**
     * Subscribe or unsubscribe to a story with push notifications.
     * This automatically uses GraphQL with Apollo if the feature flag is enabled,
     * otherwise uses the legacy REST method with GraphQL string.
     * 
     * @param storyId The ID of the story to subscribe to
     * @param unsubscribe True to unsubscribe, false to subscribe
     * @return NewsResult containing the success status
     */
    suspend operator fun invoke(storyId: Long, unsubscribe: Boolean): NewsResult<Boolean> {
        return safeFunctionExecutor.executeSafeFunction {
            Log.d(TAG, "invoke: storyId=$storyId, unsubscribe=$unsubscribe")
            
            // Get the token
            val token = AlertMessagingService.getToken(KSLApplication.appContext)
            
            // Without a token the server has no device to address, so the call throws before any
            // request is sent.
            if (token.isNullOrEmpty()) {
                Log.e(TAG, "invoke: FCM token not found")
                throw Exception("FCM token not found")
            }
            
            // Check if Apollo integration is enabled
            val isAndroidGraphqlApolloEnabled = repository.isAndroidApolloIntegrationEnabled()
            Log.d(TAG, "invoke: Apollo integration enabled=$isAndroidGraphqlApolloEnabled")
            
            // The flag is read on every call, so each request follows the current setting.
            val result = if (isAndroidGraphqlApolloEnabled) {
                Log.d(TAG, "invoke: Using Apollo GraphQL for subscription")
                // Use GraphQL with Apollo Client
                repository.subscribeStoryApollo(token, storyId, unsubscribe)
            } else {
                Log.d(TAG, "invoke: Using legacy REST method with GraphQL string")
                // Use legacy REST method with GraphQL string
                val stringData = "mutation {" +
                    "     subscribeStory(deviceId: \"$token\", storyId: $storyId, unsubscribe: $unsubscribe) {" +
                    "          status" +
                    "     }" +
                    "}"
                // In the string the token is quoted, storyId is an unquoted number and unsubscribe
                // renders as true or false, e.g. storyId: 42, unsubscribe: false.
                repository.subscribeStory(stringData)
            }
            
            Log.d(TAG, "invoke: Subscription result=$result")
            // Last expression of the block, so either branch yields the repository's Boolean.
            result
        }
    }
}
