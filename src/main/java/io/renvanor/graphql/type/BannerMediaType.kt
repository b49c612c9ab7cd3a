/*
 * Describes the schema's BannerMedia interface as one shared Apollo type descriptor.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.InterfaceType

object BannerMediaType {
  val type: InterfaceType = InterfaceType(
    name = "BannerMedia"
  )
}
