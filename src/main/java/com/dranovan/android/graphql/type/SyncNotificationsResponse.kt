/*
 * Holds one shared ObjectType for "SyncNotificationsResponse", built from only that name.
 */
package com.dranovan.android.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SyncNotificationsResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("SyncNotificationsResponse").build()
  }
}
