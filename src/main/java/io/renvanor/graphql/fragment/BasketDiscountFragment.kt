/*
 * Describes a basket discount: what it is applied on, an optional promo code, and its amount with
 * currency, precision, numeric values and formatted text.
 */
package io.renvanor.graphql.fragment

interface BasketDiscountFragment {
  val appliedOn: io.renvanor.graphql.type.BasketDiscountType
  val appliedPromoCode: String?
  val value: Value

  interface Value {
    val currencyCode: Any
    val precision: Int
    val value: Long
    val unsafeValue: Double
    val formatted: String
  }
}
