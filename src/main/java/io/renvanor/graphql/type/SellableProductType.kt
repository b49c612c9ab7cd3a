/*
 * Describes the GraphQL object SellableProduct, whose descriptor lists ScaffoldContent.type under
 * implements.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object SellableProductType {
  val type: ObjectType = ObjectType(
        name = "SellableProduct",
        implements = listOf(            ScaffoldContent.type
        )
  )
}
