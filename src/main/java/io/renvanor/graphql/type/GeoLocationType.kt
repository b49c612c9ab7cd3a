/*
 * Declares the GeoLocation object type by schema name, other constructor arguments left empty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

object GeoLocationType {
  val type: com.apollographql.apollo3.api.ObjectType = com.apollographql.apollo3.api.ObjectType("GeoLocation",
      emptyList(), emptyList(), emptyList())}
