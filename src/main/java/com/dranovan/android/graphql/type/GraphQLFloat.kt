package com.dranovan.android.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `Float` scalar type represents signed double-precision fractional values.
 */
class GraphQLFloat {
  companion object {
    /**
     * Float maps to kotlin.Double, so values keep double precision.
     */
    val type: CustomScalarType = CustomScalarType(
      name = "Float",
      className = "kotlin.Double"
    )
  }
}
