/*
 * Holds the schema descriptor for the ProductSection GraphQL object type, built with three empty
 * lists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object ProductSection {
  val type: ObjectType = ObjectType(
    name = "ProductSection",
    listOf(),
    listOf(),
    listOf()
  )
}
