/*
 * Exposes one shared ObjectType named "SubscribeStoryResponse", built from its name alone.
 */
package com.dranovan.android.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SubscribeStoryResponse {
  companion object {
    val type: ObjectType = ObjectType.Builder("SubscribeStoryResponse").build()
  }
}
