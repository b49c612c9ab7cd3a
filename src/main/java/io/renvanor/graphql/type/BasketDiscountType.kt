/*
 * Maps the GraphQL enum BasketDiscountType to Kotlin constants, each carrying the exact string
 * used on the wire.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class BasketDiscountType(val rawValue: String) {
  DELIVERY("DELIVERY"),
  SUBTOTAL("SUBTOTAL"),
  TOTAL("TOTAL"),
  /**
   * Fallback for raw values this client does not know.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Schema descriptor listing the three known raw values; the UNKNOWN__ fallback is left out.
     */
    val type: EnumType = EnumType(
          name = "BasketDiscountType",
          values = listOf(            BasketDiscountType.DELIVERY.rawValue, 
            BasketDiscountType.SUBTOTAL.rawValue, 
            BasketDiscountType.TOTAL.rawValue
          )
    )
  }
}
