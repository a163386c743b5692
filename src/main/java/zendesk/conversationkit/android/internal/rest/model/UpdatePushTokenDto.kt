/*
 * Serializable request body holding a push notification token and integration ID, both nullable.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdatePushTokenDto(
    val pushNotificationToken: String?,
    val integrationId: String?,
)
