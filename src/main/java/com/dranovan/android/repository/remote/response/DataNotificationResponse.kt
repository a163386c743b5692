/*
 * Wraps a single syncNotifications value of type StatusNotificationsResponse, which may be null.
 */
package com.dranovan.android.repository.remote.response

data class DataNotificationResponse(
    val syncNotifications: StatusNotificationsResponse?
)
