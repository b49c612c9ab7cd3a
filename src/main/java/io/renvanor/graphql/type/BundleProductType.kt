/*
 * Declares the BundleProduct object type by name, with empty lists for every other constructor
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

object BundleProductType {
  val type: com.apollographql.apollo3.api.ObjectType = com.apollographql.apollo3.api.ObjectType("BundleProduct",
      emptyList(), emptyList(), emptyList())}
