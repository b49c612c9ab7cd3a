/*
 * Declares the TipSuggestion object type by its schema name, with empty lists for the other
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

object TipSuggestionType {
  val type: com.apollographql.apollo3.api.ObjectType = com.apollographql.apollo3.api.ObjectType("TipSuggestion",
      emptyList(), emptyList(), emptyList())}
