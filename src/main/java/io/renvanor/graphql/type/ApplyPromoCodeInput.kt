/*
 * Input pairing a basket id with the promo code to apply to it.
 */
package io.renvanor.graphql.type

data class ApplyPromoCodeInput(
  val basketId: String,
  val promoCode: String
)
