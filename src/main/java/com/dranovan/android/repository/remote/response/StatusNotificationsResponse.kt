package com.dranovan.android.repository.remote.response

/**
 * Result of the syncNotifications GraphQL mutation.
 */
data class StatusNotificationsResponse(
    val status: Boolean?
)
