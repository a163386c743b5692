/*
 * Exposes one shared ObjectType named "Mutation", built from its name alone.
 */
package com.dranovan.android.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
  companion object {
    val type: ObjectType = ObjectType.Builder("Mutation").build()
  }
}
