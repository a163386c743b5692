/*
 * Serializable model whose schedule holds only a single Frequency value.
 */
package zendesk.android.internal.proactivemessaging.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Schedule(
    val frequency: Frequency,
)
