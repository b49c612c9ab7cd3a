/*
 * Describes a GraphQL object type whose schema name is Fee, not FeeData, and which has empty
 * lists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object FeeData {
  val type: ObjectType = ObjectType(
    name = "Fee",
    listOf(),
    listOf(),
    listOf()
  )
}
