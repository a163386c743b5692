/*
 * Serializable top-level wrapper whose only field holds the nested settings payload.
 */
package zendesk.android.settings.internal.model

import kotlinx.serialization.Serializable

@Serializable
data class SettingsResponseDto(
    val settings: SettingsDto,
)
