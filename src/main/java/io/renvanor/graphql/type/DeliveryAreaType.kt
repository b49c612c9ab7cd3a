/*
 * Describes the schema's DeliveryArea object type as one shared Apollo descriptor.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object DeliveryAreaType {
  val type: ObjectType = ObjectType(
    name = "DeliveryArea"
  )
}
