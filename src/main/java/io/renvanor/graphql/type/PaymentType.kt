/*
 * Describes the schema's Payment object type as one shared Apollo descriptor.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.ObjectType

object PaymentType {
  val type: ObjectType = ObjectType(
    name = "Payment"
  )
}
