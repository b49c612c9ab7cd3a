/*
 * Holds the schema descriptor for the BoosterStep GraphQL type, built with three empty lists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object BoosterStep {
  val type: ObjectType = ObjectType(
    name = "BoosterStep",
    listOf(),
    listOf(),
    listOf()
  )
}
