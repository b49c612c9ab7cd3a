/*
 * Loads the basket through the use case's basket repository for the BASKET checkout phase and
 * returns whatever that call returns.
 */
package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.feature.checkout.domain.CheckoutPhase

internal class SaveBasketResultAction(private val useCase: CartObserverUseCase) {

    suspend operator fun invoke(basketItems: List<CartItem>) = useCase.basketRepository.loadBasket(CheckoutPhase.BASKET)
}
