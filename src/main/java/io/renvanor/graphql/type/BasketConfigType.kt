/*
 * Describes the schema's BasketConfig object type as one shared Apollo descriptor.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object BasketConfigType {
  val type: ObjectType = ObjectType(
    name = "BasketConfig"
  )
}
