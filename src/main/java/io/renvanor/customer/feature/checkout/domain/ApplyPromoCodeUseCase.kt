/*
 * Applies a promo code to a basket through the checkout repository and turns the outcome into a
 * BasketResult.
 */
package io.renvanor.customer.feature.checkout.domain

import io.renvanor.customer.feature.checkout.data.ApplyPromoResult
import io.renvanor.customer.feature.purchasing.basket.BasketResult
import io.renvanor.customer.feature.purchasing.basket.BasketValidator
import io.renvanor.graphql.type.ApplyPromoCodeInput

class ApplyPromoCodeUseCase(
    private val checkoutRepository: CheckoutRepository,
    private val basketRepository: BasketValidator
) {
    /**
     * On success, the repository's returned value goes through basketRepository's validate, and
     * its result is returned. On failure, a bare BasketResult.Failure is returned, carrying
     * nothing from the repository's failure.
     */
    suspend operator fun invoke(basketId: String, promoCode: String): BasketResult {
        val result = checkoutRepository.applyPromoCode(
            ApplyPromoCodeInput(
                basketId = basketId,
                promoCode = promoCode
            )
        )
        return when (result) {
            is ApplyPromoResult.Success -> basketRepository.validate(result.value)
            is ApplyPromoResult.Failure -> BasketResult.Failure()
        }
    }
}
