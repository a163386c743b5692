/*
 * Serializable request body pairing a ClientDto with an optional metadata map whose values are
 * serialized contextually.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateConversationRequestDto(
    val client: ClientDto,
    val metadata: Map<String, @Contextual Any>? = null,
)
