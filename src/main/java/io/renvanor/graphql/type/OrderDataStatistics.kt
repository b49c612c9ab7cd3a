/*
 * Holds the schema descriptor for the OrderDataStatistics GraphQL object type, built with three
 * empty lists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object OrderDataStatistics {
  val type: ObjectType = ObjectType(
    name = "OrderDataStatistics",
    listOf(),
    listOf(),
    listOf()
  )
}
