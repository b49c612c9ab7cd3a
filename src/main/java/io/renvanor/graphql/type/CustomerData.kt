/*
 * Holds the schema descriptor for the CustomerData GraphQL type, built with three empty lists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object CustomerData {
  val type: ObjectType = ObjectType(
    name = "CustomerData",
    listOf(),
    listOf(),
    listOf()
  )
}
