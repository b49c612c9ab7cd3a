/*
 * Holds the schema descriptor for the SubCategory GraphQL type, built with three empty lists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object SubCategory {
  val type: ObjectType = ObjectType(
    name = "SubCategory",
    listOf(),
    listOf(),
    listOf()
  )
}
