/*
 * Enumerates the states an order can be in, from production through dispatch to completion or
 * cancellation; each rawValue equals its constant's name.
 */
package io.renvanor.graphql.type

enum class OrderState(val rawValue: String) {
  CANCELED("CANCELED"),
  COMPLETED("COMPLETED"),
  DISPATCH_ASSIGNED("DISPATCH_ASSIGNED"),
  DISPATCH_DELIVERING("DISPATCH_DELIVERING"),
  DISPATCH_FAILED("DISPATCH_FAILED"),
  DISPATCH_NEW("DISPATCH_NEW"),
  PRODUCTION_NEW("PRODUCTION_NEW"),
  PRODUCTION_PROCESSING("PRODUCTION_PROCESSING"),
  /**
   * UNKNOWN__ is the only constant absent from the array passed to EnumType.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The array lists the other eight names in the same order as the constants above.
     */
    val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType("OrderState",
        com.facebook.internal.security.b.N(arrayOf(       "CANCELED",
          "COMPLETED",
          "DISPATCH_ASSIGNED",
          "DISPATCH_DELIVERING",
          "DISPATCH_FAILED",
          "DISPATCH_NEW",
          "PRODUCTION_NEW",
          "PRODUCTION_PROCESSING"
        )))
  }
}
