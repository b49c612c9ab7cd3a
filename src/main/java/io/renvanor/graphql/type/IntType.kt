/*
 * Maps the schema's Int scalar to kotlin.Int for Apollo's scalar handling.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

object IntType {
  val type: CustomScalarType = CustomScalarType(
    name = "Int",
    className = "kotlin.Int"
  )
}
