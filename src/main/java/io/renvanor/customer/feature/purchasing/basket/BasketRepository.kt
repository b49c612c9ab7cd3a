package io.renvanor.customer.feature.purchasing.basket

import io.renvanor.customer.feature.checkout.domain.CheckoutPhase

/**
 * Saves the basket of the current cart for the given checkout phase and validates it.
 */
interface BasketRepository {
    suspend fun validate(mode: CheckoutPhase): BasketResult
}
