/*
 * Maps the GraphQL scalar DateTime to the Kotlin type java.time.Instant.
 */
package io.renvanor.graphql.type

object DateTimeType {
  val type: com.apollographql.apollo3.api.CustomScalarType = com.apollographql.apollo3.api.CustomScalarType("DateTime", "java.time.Instant")}
