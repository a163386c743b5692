/*
 * Serializable REST retry policy bundling its interval pair with an integer backoff multiplier and
 * retry cap.
 */
package zendesk.android.settings.internal.model

import kotlinx.serialization.Serializable

@Serializable
data class RestRetryPolicyDto(
    val intervals: RetryIntervalDto,
    val backoffMultiplier: Int,
    val maxRetries: Int,
)
