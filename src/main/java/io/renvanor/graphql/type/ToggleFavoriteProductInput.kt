/*
 * Input holding just the id of the product whose favorite status toggles.
 */
package io.renvanor.graphql.type

data class ToggleFavoriteProductInput(
  val productId: String
)
