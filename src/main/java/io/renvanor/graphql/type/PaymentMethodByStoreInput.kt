/*
 * Input object holding just a required storeId string for store-scoped payment methods.
 */
package io.renvanor.graphql.type

data class PaymentMethodByStoreInput(
  val storeId: String
)
