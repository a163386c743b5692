/*
 * Serializable retry policy pairing a nested interval setting with an integer backoff multiplier
 * and retry cap.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
data class RestRetryPolicyDto (
    val intervals: RetryIntervalDto,
    val backoffMultiplier: Int,
    val maxRetries: Int,
)
