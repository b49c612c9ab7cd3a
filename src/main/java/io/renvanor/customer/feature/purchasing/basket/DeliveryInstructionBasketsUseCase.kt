/*
 * Outermost step of the basket validation chain: it runs the category-limit validator, which
 * itself runs the out-of-stock check. For every non-failure result it rebuilds the same result
 * type, keeping all other fields. The rebuilt result holds a basket whose leave-at-door
 * instruction is cleared when unavailable. Failure is returned as is.
 */
package io.renvanor.customer.feature.purchasing.basket

import io.renvanor.customer.feature.checkout.domain.Basket

class DeliveryInstructionBasketsUseCase internal constructor(
    private val useCase: CategoryLimitExceededBasketUseCase,
) : BasketValidator {
    override suspend fun validate(basket: Basket): BasketResult {
        return when (val validateResult = useCase.validate(basket)) {
            is BasketResult.OutOfStock -> {
                val newBasket = validateResult.basket.applyDeliveryInstructions()
                BasketResult.OutOfStock(
                    basket = newBasket,
                    removedProducts = validateResult.removedProducts,
                    canCheckout = validateResult.canCheckout,
                )
            }

            is BasketResult.CategoryLimitExceeded -> {
                val newBasket = validateResult.basket.applyDeliveryInstructions()
                BasketResult.CategoryLimitExceeded(
                    basket = newBasket,
                    limit = validateResult.limit,
                    categoryLimitExceededItems = validateResult.categoryLimitExceededItems,
                )
            }

            is BasketResult.Success -> {
                val newBasket = validateResult.basket.applyDeliveryInstructions()
                BasketResult.Success(newBasket)
            }

            is BasketResult.Failure -> validateResult
        }
    }

    /**
     * Only the leaveAtDoor flag of the delivery instructions changes; every other basket and
     * instruction field is copied over.
     */
    private fun Basket.applyDeliveryInstructions() =
        copy(
            deliveryInstructions = with(deliveryInstructions) {
                // leaveAtDoor stays true only when it was requested and is not flagged
                // unavailable: true with unavailable true gives false, and false stays false
                // either way.
                copy(leaveAtDoor = leaveAtDoor && !unavailableDeliveryInstructions.leaveAtDoor)
            }
        )
}
