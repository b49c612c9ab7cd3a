/*
 * State of one instruction option: its kind, emoji and text Ints, and flags.
 */
package io.renvanor.customer.feature.checkout.presentation

data class DeliveryInstructionState(
    val type: DeliveryInstruction,
    val emojiResources: Int,
    val instructionText: Int,
    val checked: Boolean,
    val enabled: Boolean,
)
