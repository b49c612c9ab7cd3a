/*
 * Maps the schema's String scalar to kotlin.String for Apollo's scalar handling.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

object StringType {
  val type: CustomScalarType = CustomScalarType(
    name = "String",
    className = "kotlin.String"
  )
}
