/*
 * Holds a point as latitude and longitude doubles, serializable with kotlinx.serialization.
 */
package io.renvanor.customer.customerrepository.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val latitude: Double,
    val longitude: Double
)
