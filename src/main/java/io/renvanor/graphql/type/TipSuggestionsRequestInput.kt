/*
 * Input naming the basket and store for which tip suggestions are requested.
 */
package io.renvanor.graphql.type

data class TipSuggestionsRequestInput(
  val basketId: String,
  val storeId: String
)
