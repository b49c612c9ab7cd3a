/*
 * Describes the schema's Banner interface as one shared Apollo type descriptor.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.InterfaceType

object BannerType {
  val type: InterfaceType = InterfaceType(
    name = "Banner"
  )
}
