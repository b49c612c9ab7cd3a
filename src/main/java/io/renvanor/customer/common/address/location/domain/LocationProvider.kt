/*
 * Declares a suspending source of the device's current coordinates, where null means no location.
 */
package io.renvanor.customer.common.address.location.domain

import io.renvanor.customer.customerrepository.domain.model.Coordinates

interface LocationProvider {
    /**
     * FusedLocationDataSource returns null when the permission checks fail or no fix is found.
     */
    suspend fun getCurrentLocation(): Coordinates?
}
