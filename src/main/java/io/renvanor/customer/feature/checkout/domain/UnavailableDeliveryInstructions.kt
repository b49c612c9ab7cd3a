/*
 * Wraps a single leaveAtDoor flag as a plain value type.
 */
package io.renvanor.customer.feature.checkout.domain

data class UnavailableDeliveryInstructions(
    val leaveAtDoor: Boolean
)
