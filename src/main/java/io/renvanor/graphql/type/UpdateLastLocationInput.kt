/*
 * Input wrapping a single required location value for a last-location update.
 */
package io.renvanor.graphql.type

data class UpdateLastLocationInput(
    val location: GeoLocationInput
)
