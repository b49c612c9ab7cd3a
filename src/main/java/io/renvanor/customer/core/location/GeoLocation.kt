/*
 * Holds a coordinate as latitude and longitude doubles, and equality compares both values.
 */
package io.renvanor.customer.core.location

data class GeoLocation(
    val lat: Double,
    val lon: Double,
)
