/*
 * Saves a shopper's delivery instructions and mirrors the saved values into the current basket.
 * The call goes to the delivery instructions repository. On success, the leave-at-door flag is
 * turned off when the returned instructions report that option as unavailable. The adjusted
 * instructions are then copied into the basket taken from the basket channel, saved back and
 * returned. Any non-success result yields Empty and leaves the basket untouched.
 */
package io.renvanor.customer.feature.purchasing.checkout.domain

import io.renvanor.customer.feature.checkout.domain.DeliveryInstructionsModel
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.feature.purchasing.checkout.data.DeliveryInstructionsRepositoryImpl
import io.renvanor.customer.feature.purchasing.checkout.data.DeliveryInstructionsResult

class SaveDeliveryInstructionsUseCase(
    private val repository: CheckoutDataSource,
    private val storeBasket: BasketChannel
) {
    /**
     * Success carries the adjusted instructions rather than the ones the repository returned.
     */
    sealed class SaveResult {
        object Empty: SaveResult()
        data class Success(val deliveryInstructions: DeliveryInstructionsModel): SaveResult()
    }
    suspend operator fun invoke(
        storeId: String,
        callWhenArrive: Boolean,
        dontRingBell: Boolean,
        leaveAtDoor: Boolean,
        note: String
    ): SaveResult {
        val result = (repository as DeliveryInstructionsRepositoryImpl).saveDeliveryInstructions(
            basketId = storeId,
            callWhenArrive = callWhenArrive,
            dontRingBell = dontRingBell,
            leaveAtDoor = leaveAtDoor,
            note = note
        )
        when (result) {
            is DeliveryInstructionsResult.Success -> {
                val deliveryInstructions = result.deliveryInstructions
                var hasLeaveAtDoor = deliveryInstructions.leaveAtDoor
                // If the saved leaveAtDoor is true and unavailable also marks it true, the flag
                // becomes false. A false leaveAtDoor stays false whatever unavailable says.
                if (hasLeaveAtDoor && deliveryInstructions.unavailableDeliveryInstructions.leaveAtDoor) {
                    hasLeaveAtDoor = false
                }
                val newDeliveryInstructions = deliveryInstructions.copy(
                    leaveAtDoor = hasLeaveAtDoor
                )
                // With no basket in the channel nothing is written, but Success is still returned.
                storeBasket.nextBasket()?.let {
                    // Only these four instruction fields change. Every other basket field and
                    // delivery-instruction field keeps its value.
                    val newBasket = it.copy(
                        deliveryInstructions = it.deliveryInstructions.copy(
                            callWhenArrive = newDeliveryInstructions.callWhenArrive,
                            dontRingBell = newDeliveryInstructions.dontRingBell,
                            leaveAtDoor = newDeliveryInstructions.leaveAtDoor,
                            note = newDeliveryInstructions.note
                        )
                    )
                    storeBasket.saveBasket(newBasket)
                }
                return SaveResult.Success(
                    deliveryInstructions = newDeliveryInstructions
                )
            }
            else -> {
                // Covers every non-Success repository result, so no basket update happens.
                return SaveResult.Empty
            }
        }
    }
}
