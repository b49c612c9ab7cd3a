/*
 * Holds the schema descriptor for the BoosterResponse GraphQL object type, built with three empty
 * lists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object BoosterResponse {
  val type: ObjectType = ObjectType(
    name = "BoosterResponse",
    listOf(),
    listOf(),
    listOf()
  )
}
