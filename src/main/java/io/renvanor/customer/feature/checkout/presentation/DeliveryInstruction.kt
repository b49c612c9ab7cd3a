/*
 * The instruction kinds; DeliveryInstructionState holds one as its type.
 */
package io.renvanor.customer.feature.checkout.presentation

enum class DeliveryInstruction {
    LEAVE_AT_DOOR,
    DONT_RING_BELL,
    CALL_WHEN_ARRIVE,
}
