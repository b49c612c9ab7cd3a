/*
 * Maps the schema's ID scalar to kotlin.String, so ids travel as text.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

object IDType {
  val type: CustomScalarType = CustomScalarType(
    name = "ID",
    className = "kotlin.String"
  )
}
