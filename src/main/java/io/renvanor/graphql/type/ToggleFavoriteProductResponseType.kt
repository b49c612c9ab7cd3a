/*
 * Describes the schema's ToggleFavoriteProductResponse object type as one shared Apollo
 * descriptor.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object ToggleFavoriteProductResponseType {
  val type: ObjectType = ObjectType(
    name = "ToggleFavoriteProductResponse"
  )
}
