/*
 * Holds a delivery area's coordinates together with a display label and city name.
 */
package io.renvanor.customer.common.address.domain.model

import io.renvanor.customer.customerrepository.domain.model.Coordinates

data class DeliveryArea(
    val location: Coordinates,
    val label: String,
    val city: String
)
