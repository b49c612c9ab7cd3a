/*
 * Pairs a rider location with a flag that says whether it was updated recently.
 */
package io.renvanor.customer.feature.postorder.domain.model

data class LastRiderLocation(
    val riderLocation: RiderLocation,
    val isUpdatedRecently: Boolean
)
