/*
 * Input carrying a feedback string and the store id, both required.
 */
package io.renvanor.graphql.type

data class AssortmentSuggestionRequestInput(
  val feedback: String,
  val storeId: String
)
