/*
 * Holds the Apollo ObjectType for Brand, identified only by its schema name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.type

object BrandType {
  val type: com.apollographql.apollo3.api.ObjectType = com.apollographql.apollo3.api.ObjectType("Brand",
      emptyList(), emptyList(), emptyList())}
