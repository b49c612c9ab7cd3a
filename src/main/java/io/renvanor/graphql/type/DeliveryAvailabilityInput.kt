/*
 * Input object pairing latitude and longitude as Doubles; neither may be null or omitted.
 */
package io.renvanor.graphql.type

data class DeliveryAvailabilityInput(
  val latitude: Double,
  val longitude: Double
)
