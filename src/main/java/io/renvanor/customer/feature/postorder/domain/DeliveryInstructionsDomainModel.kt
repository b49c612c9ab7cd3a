/*
 * Holds three required delivery flags and an optional free-text note.
 */
package io.renvanor.customer.feature.postorder.domain

data class DeliveryInstructionsDomainModel(
    val callWhenArrive: Boolean,
    val doNotRingBell: Boolean,
    val leaveAtDoor: Boolean,
    val note: String?
)
