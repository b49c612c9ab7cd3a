package io.renvanor.customer.feature.checkout.domain

/**
 * Three delivery flags, a free-text note, and which instructions are unavailable.
 */
data class DeliveryInstructionsModel(
    val callWhenArrive: Boolean,
    val dontRingBell: Boolean,
    val leaveAtDoor: Boolean,
    val note: String,
    val unavailableDeliveryInstructions: UnavailableDeliveryInstructions,
)
