/*
 * Serializable model of a trigger type; duration defaults to null when absent.
 */
package zendesk.android.internal.proactivemessaging.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Trigger(
    val type: TriggerType,
    val duration: Int? = null,
)
