/*
 * Shapes the user-verification request as JSON:
 * {"user":{"user_id":…,"user_key":…},"respondent":{"uuid":…}}.
 */
package com.talsano.surveys.infrastructure.network.contacts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserVerificationRequestBody(
    val user: User,
    val respondent: Respondent,
) {

    @Serializable
    data class User(
        @SerialName("user_id") val userId: String,
        @SerialName("user_key") val userKey: String,
    )

    @Serializable
    data class Respondent(val uuid: String)
}
