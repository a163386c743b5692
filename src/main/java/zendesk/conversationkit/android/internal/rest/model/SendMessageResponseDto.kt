/*
 * Serializable response wrapping a list of MessageDto objects under the messages key.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageResponseDto(
    val messages: List<MessageDto>
)
