/*
 * Enumerates the GET and POST methods as GraphQL values with rawValue strings. The EnumType lists
 * both of them but does not list UNKNOWN__.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ThreeDSHttpMethod(
  val rawValue: String,
) {
  GET("GET"),
  POST("POST"),
  /**
   * 
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "ThreeDSHttpMethod",
      values = listOf(
        "GET", "POST"),
    )
  }
}
