/*
 * Names the GraphQL object Address as an Apollo ObjectType, passing empty lists for the remaining
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

object AddressType {
  val type: com.apollographql.apollo3.api.ObjectType = com.apollographql.apollo3.api.ObjectType("Address",
      emptyList(), emptyList(), emptyList())}
