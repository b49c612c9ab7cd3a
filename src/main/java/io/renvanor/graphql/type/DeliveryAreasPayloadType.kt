/*
 * Describes the schema's DeliveryAreasPayload object type as one shared Apollo descriptor.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object DeliveryAreasPayloadType {
  val type: ObjectType = ObjectType(
    name = "DeliveryAreasPayload"
  )
}
