/*
 * Validates a basket through the delegated validator, publishes an adjusted copy on the shared
 * basket channel, and returns the delegate's result unchanged.
 */
package io.renvanor.customer.feature.purchasing.basket

import io.renvanor.customer.feature.checkout.domain.Basket

internal class StoreBasketsUseCase(
  saveUseCase: DeliveryInstructionBasketsUseCase,
  internal val basketQueue: BasketChannel,
) : BasketValidator {

  private val saveUseCase: BasketValidator = saveUseCase

  override suspend fun validate(basket: Basket): BasketResult {
    val result = saveUseCase.validate(basket)

    val deliveryInstructions = basket.deliveryInstructions
    // Published whatever the result; leaveAtDoor stays true only if callWhenArrive is not true, so
    // both true gives false.
    basketQueue.basketChannel.emit(
      basket.copy(
        deliveryInstructions = deliveryInstructions.copy(
          leaveAtDoor = deliveryInstructions.leaveAtDoor == true
                  && deliveryInstructions.callWhenArrive != true
        )
      )
    )

    return result
  }
}
