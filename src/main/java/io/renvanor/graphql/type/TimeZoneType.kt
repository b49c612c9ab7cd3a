/*
 * Maps the GraphQL scalar TimeZone to kotlin.Any, so no narrower Kotlin type is declared.
 */
package io.renvanor.graphql.type

object TimeZoneType {
  val type: com.apollographql.apollo3.api.CustomScalarType = com.apollographql.apollo3.api.CustomScalarType("TimeZone",
      "kotlin.Any")}
