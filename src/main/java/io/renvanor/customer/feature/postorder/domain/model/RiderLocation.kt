/*
 * Holds a rider's geolocation, which may be null, and the non-null instant it was updated.
 */
package io.renvanor.customer.feature.postorder.domain.model

import io.renvanor.customer.core.location.GeoLocation
import java.time.Instant

data class RiderLocation(
    val location: GeoLocation?,
    val updatedOn: Instant
)
