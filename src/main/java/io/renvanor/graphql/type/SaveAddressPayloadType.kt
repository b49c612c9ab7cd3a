/*
 * Describes the schema's SaveAddressPayload object type as one shared Apollo descriptor.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object SaveAddressPayloadType {
  val type: ObjectType = ObjectType(
    name = "SaveAddressPayload"
  )
}
