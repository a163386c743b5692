/*
 * Wraps notification data, which stays null when the payload omits it.
 */
package com.dranovan.android.repository.remote.response

data class SyncNotificationsResponse(
    val data: DataNotificationResponse?,
)
