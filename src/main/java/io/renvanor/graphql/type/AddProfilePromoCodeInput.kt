/*
 * Input holding device id, promo code and store id, all required non-null strings.
 */
package io.renvanor.graphql.type

data class AddProfilePromoCodeInput(
  val deviceId: String,
  val promoCode: String,
  val storeId: String
)
