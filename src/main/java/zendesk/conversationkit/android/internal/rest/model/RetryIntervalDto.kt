/*
 * Serializable pair of integer retry intervals, one regular and one aggressive, nested in
 * RestRetryPolicyDto.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
data class RetryIntervalDto (
    val regular: Int,
    val aggressive: Int,
)
