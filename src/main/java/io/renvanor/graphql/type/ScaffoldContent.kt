package io.renvanor.graphql.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * The schema interface that SellableProduct implements.
 */
object ScaffoldContent {
  val type: InterfaceType = InterfaceType.Builder(name = "ScaffoldContent").build()
}
