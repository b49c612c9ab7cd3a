/*
 * Enumerates fee kinds, and each constant stores its GraphQL string in rawValue.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class FeeType(
  val rawValue: String,
) {
  BAG("BAG"),
  BOTTLE_DEPOSIT("BOTTLE_DEPOSIT"),
  DELIVERY("DELIVERY"),
  SMALL_ORDER_SURCHARGE("SMALL_ORDER_SURCHARGE"),
  /**
   * 
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of this list, so the schema type declares only the four real fee
     * values.
     */
    val type: EnumType = EnumType(
      name = "FeeType",
      values = listOf(
        "BAG", "BOTTLE_DEPOSIT", "DELIVERY", "SMALL_ORDER_SURCHARGE"),
    )
  }
}
