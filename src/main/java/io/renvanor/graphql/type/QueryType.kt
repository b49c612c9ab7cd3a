/*
 * Declares the Query object type by schema name, with empty lists for other arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

object QueryType {
  val type: com.apollographql.apollo3.api.ObjectType = com.apollographql.apollo3.api.ObjectType("Query",
      emptyList(), emptyList(), emptyList())}
