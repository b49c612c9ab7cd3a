/*
 * Updates promo state on the shared CartObserverUseCase from a basket result. A failure marks a
 * pending promo clear, while category-limit, success and out-of-stock results save the basket's
 * promo code as unconsumed.
 */
package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.feature.purchasing.basket.BasketResult

class SaveBasketResultLambda(private val cartObserverUseCase: CartObserverUseCase) {
    suspend operator fun invoke(basketResult: BasketResult) {
        // Any other result type leaves promo state untouched.
        when (basketResult) {
            is BasketResult.Failure -> cartObserverUseCase.pendingPromoClear = true
            is BasketResult.CategoryLimitExceeded -> cartObserverUseCase.saveUnconsumedPromoCode(
                basketResult.basket.promoCode
            )
            is BasketResult.Success -> cartObserverUseCase.saveUnconsumedPromoCode(basketResult.basket.promoCode)
            is BasketResult.OutOfStock -> cartObserverUseCase.saveUnconsumedPromoCode(basketResult.basket.promoCode)
            else -> Unit
        }
    }
}
