/*
 * Holds the schema descriptor for the FeeCondition GraphQL type, built with three empty lists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object FeeCondition {
  val type: ObjectType = ObjectType(
    name = "FeeCondition",
    listOf(),
    listOf(),
    listOf()
  )
}
