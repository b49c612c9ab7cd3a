/*
 * GraphQL input object that carries a single required, non-optional storeId string.
 */
package io.renvanor.graphql.type

data class WalletInput(
  val storeId: String,
)
