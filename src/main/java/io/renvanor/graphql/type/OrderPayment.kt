/*
 * Holds the schema descriptor for the OrderPayment GraphQL type, built with three empty lists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object OrderPayment {
  val type: ObjectType = ObjectType(
    name = "OrderPayment",
    listOf(),
    listOf(),
    listOf()
  )
}
