/*
 * Input object holding just a required basketId string for basket-scoped payment methods.
 */
package io.renvanor.graphql.type

data class PaymentMethodByBasketInput(
  val basketId: String
)
