package com.dranovan.android.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `String` scalar type represents textual data.
 */
class GraphQLString {
  companion object {
    /**
     * Ties the schema scalar named String to kotlin.String.
     */
    val type: CustomScalarType = CustomScalarType(
      name = "String",
      className = "kotlin.String"
    )
  }
}
