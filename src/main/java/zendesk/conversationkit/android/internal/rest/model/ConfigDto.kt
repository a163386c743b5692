/*
 * Bundles app, base URL, integration and REST retry settings into one serializable config object.
 */
package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigDto(
    val app: AppDto,
    val baseUrl: BaseUrlDto,
    val integration: IntegrationDto,
    val restRetryPolicy: RestRetryPolicyDto
)
