/*
 * Maps the GraphQL scalar Boolean to the Kotlin class name kotlin.Boolean.
 */
package io.renvanor.graphql.type

object BooleanType {
  val type: com.apollographql.apollo3.api.CustomScalarType = com.apollographql.apollo3.api.CustomScalarType("Boolean",
      "kotlin.Boolean")}
