/*
 * Maps the schema's URL scalar to kotlin.Any, leaving its values untyped in Kotlin.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

object URLType {
  val type: CustomScalarType = CustomScalarType(
    name = "URL",
    className = "kotlin.Any"
  )
}
