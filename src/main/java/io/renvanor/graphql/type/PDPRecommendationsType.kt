/*
 * Declares the PDPRecommendations object type by its schema name, passing empty lists for
 * everything else.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

object PDPRecommendationsType {
  val type: com.apollographql.apollo3.api.ObjectType = com.apollographql.apollo3.api.ObjectType("PDPRecommendations",
      emptyList(), emptyList(), emptyList())}
