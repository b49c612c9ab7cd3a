/*
 * Describes the schema's RiderLocation object type as one shared Apollo descriptor.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object RiderLocationType {
  val type: ObjectType = ObjectType(
    name = "RiderLocation"
  )
}
