/*
 * Decodes one page of messages, with nullable flags saying whether earlier or later pages exist.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class MessageListResponseDto(
    val messages: List<MessageDto>,
    val hasPrevious: Boolean?,
    val hasNext: Boolean?
)
