/*
 * Search input bundling query text, a SearchType value and store id, all required.
 */
package io.renvanor.graphql.type

data class SearchInput(
  val query: String,
  val searchType: SearchType,
  val storeId: String
)
