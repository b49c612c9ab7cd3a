/*
 * Holds the schema descriptor for the SunCoAccessToken GraphQL object type, built with three empty
 * lists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object SunCoAccessToken {
  val type: ObjectType = ObjectType(
    name = "SunCoAccessToken",
    listOf(),
    listOf(),
    listOf()
  )
}
