package com.talsano.surveys.entities.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An action about the user's contact identity, stored until it is sent.
 */
@Serializable
sealed class ContactAction {

    @Serializable
    @SerialName("verify_user")
    data class VerifyUser(
        val userId: String,
        val userKey: String,
        val respondentUuid: String,
    ) : ContactAction()
}
