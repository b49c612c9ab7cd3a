/*
 * Enumerates product traits, and each constant carries its GraphQL string as rawValue. The
 * companion EnumType lists all eight declared traits in declaration order and leaves out
 * UNKNOWN__, which is kept for values the schema does not declare.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ProductTrait(
  val rawValue: String,
) {
  CHILLED("CHILLED"),
  FROZEN("FROZEN"),
  GLUTEN_FREE("GLUTEN_FREE"),
  HALAL("HALAL"),
  KOSHER("KOSHER"),
  LACTOSE_FREE("LACTOSE_FREE"),
  ORGANIC("ORGANIC"),
  VEGAN("VEGAN"),
  /**
   * 
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "ProductTrait",
      values = listOf(
        "CHILLED", "FROZEN", "GLUTEN_FREE", "HALAL", "KOSHER", "LACTOSE_FREE", "ORGANIC",
            "VEGAN"),
    )
  }
}
