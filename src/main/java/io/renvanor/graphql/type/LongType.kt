/*
 * Declares the custom scalar Long, mapped to kotlin.Long in code.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

object LongType {
  val type: CustomScalarType = CustomScalarType(
        name = "Long",
        className = "kotlin.Long"
  )
}
