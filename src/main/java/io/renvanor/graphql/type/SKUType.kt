/*
 * Maps the schema's SKU scalar to kotlin.Any, leaving its values untyped in Kotlin.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

object SKUType {
  val type: CustomScalarType = CustomScalarType(
    name = "SKU",
    className = "kotlin.Any"
  )
}
