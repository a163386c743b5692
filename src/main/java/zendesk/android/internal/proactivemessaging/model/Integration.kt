/*
 * Serializable model pairing a string id with its IntegrationType value.
 */
package zendesk.android.internal.proactivemessaging.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Integration(
    val id: String,
    val type: IntegrationType,
)
