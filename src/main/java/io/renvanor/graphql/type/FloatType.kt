/*
 * Maps the schema's Float scalar to kotlin.Float for Apollo's scalar handling.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

object FloatType {
  val type: CustomScalarType = CustomScalarType(
    name = "Float",
    className = "kotlin.Float"
  )
}
