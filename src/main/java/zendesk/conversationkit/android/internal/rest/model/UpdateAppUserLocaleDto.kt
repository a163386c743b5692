/*
 * Serializable request body that carries a single locale string.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateAppUserLocaleDto(
    val locale: String,
)
