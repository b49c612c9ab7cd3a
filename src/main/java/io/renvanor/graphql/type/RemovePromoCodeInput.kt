/*
 * Input naming only the basket whose promo code is to be removed.
 */
package io.renvanor.graphql.type

data class RemovePromoCodeInput(
  val basketId: String
)
