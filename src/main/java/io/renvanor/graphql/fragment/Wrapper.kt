/*
 * Pairs a BasketDiscountType with an optional promo code and a ValueSource amount.
 */
package io.renvanor.graphql.fragment

interface Wrapper {
  val appliedOn: io.renvanor.graphql.type.BasketDiscountType
  val appliedPromoCode: String?
  val value: WrapperValue

  interface WrapperValue : ValueSource
}
