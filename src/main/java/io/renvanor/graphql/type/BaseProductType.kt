/*
 * Describes the schema's BaseProduct interface as one shared Apollo type descriptor.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.InterfaceType

object BaseProductType {
  val type: InterfaceType = InterfaceType(
    name = "BaseProduct"
  )
}
