/*
 * Input naming the credit card to delete and its store, both required.
 */
package io.renvanor.graphql.type

data class DeleteCreditCardInput(
  val creditCardId: String,
  val storeId: String
)
