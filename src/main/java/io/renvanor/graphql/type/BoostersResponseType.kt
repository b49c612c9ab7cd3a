/*
 * Holds the BoostersResponse object type by schema name, suppressing visibility errors so the
 * constructor call compiles.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

object BoostersResponseType {
  val type: com.apollographql.apollo3.api.ObjectType = com.apollographql.apollo3.api.ObjectType("BoostersResponse",
      emptyList(), emptyList(), emptyList())}
