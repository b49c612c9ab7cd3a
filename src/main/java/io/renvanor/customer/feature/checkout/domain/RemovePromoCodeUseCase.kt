package io.renvanor.customer.feature.checkout.domain

import io.renvanor.customer.feature.checkout.data.CheckoutResult
import io.renvanor.customer.feature.purchasing.basket.BasketResult
import io.renvanor.customer.feature.purchasing.basket.BasketValidator
import io.renvanor.graphql.type.RemovePromoCodeInput

class RemovePromoCodeUseCase(
    private val checkoutRepository: CheckoutRepository,
    private val basket: BasketValidator
) {
    /**
     * An empty checkout summary becomes a bare Failure without reaching the validator; only a
     * successful summary is checked by BasketValidator.validate.
     */
    suspend operator fun invoke(promoCode: String): BasketResult {
        return when (val result = checkoutRepository.removePromoCode(RemovePromoCodeInput(promoCode))) {
            is CheckoutResult.Empty -> BasketResult.Failure()
            is CheckoutResult.Success -> basket.validate(result.value)
        }
    }
}
