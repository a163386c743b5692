/*
 * Wraps the configuration so its serialized form nests under a config key.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigResponseDto(val config: ConfigDto)
