/*
 * Maps the schema's URI scalar to kotlin.Any, leaving its values untyped in Kotlin.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

object URIType {
  val type: CustomScalarType = CustomScalarType(
    name = "URI",
    className = "kotlin.Any"
  )
}
