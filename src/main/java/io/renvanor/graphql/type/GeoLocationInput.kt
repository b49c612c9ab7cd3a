/*
 * Input holding a latitude and a longitude as non-null Double values.
 */
package io.renvanor.graphql.type

data class GeoLocationInput(
  val latitude: Double,
  val longitude: Double
)
