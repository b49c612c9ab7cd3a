package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.feature.checkout.domain.CheckoutPhase
import io.renvanor.customer.feature.purchasing.basket.BasketRepository
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

/**
 * Prices the cart on the server: each change of the stored cart, once it has settled for 500 ms,
 * saves the basket again, so the validated basket (prices, limits, disclaimers) follows the cart.
 * The first emission is skipped; the cart screen saves the basket when it loads.
 */
class CartPricingUseCase(
    private val cartRepository: CartRepository,
    private val basketRepository: BasketRepository,
) {
    @OptIn(FlowPreview::class)
    fun observe(): Flow<Unit> =
        cartRepository.observe()
            .distinctUntilChanged()
            .drop(1)
            .debounce(500L)
            .map { basketRepository.validate(CheckoutPhase.BASKET) }
            .map { }
}
