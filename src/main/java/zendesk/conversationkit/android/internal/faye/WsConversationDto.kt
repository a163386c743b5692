/*
 * Serializable holder for a conversation id, read from the "_id" key, and an optional
 * appMakerLastRead number; both default to null when their keys are missing.
 */
package zendesk.conversationkit.android.internal.faye

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class WsConversationDto(
    @SerialName("_id")
    val id: String? = null,
    val appMakerLastRead: Double? = null,
)
