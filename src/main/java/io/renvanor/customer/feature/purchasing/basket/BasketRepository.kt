package io.renvanor.customer.feature.purchasing.basket

import io.renvanor.customer.feature.checkout.domain.Basket
import io.renvanor.customer.feature.checkout.domain.CheckoutPhase
import kotlinx.coroutines.flow.Flow

/**
 * Saves the basket of the current cart for the given checkout phase and validates it.
 */
interface BasketRepository {
    suspend fun validate(mode: CheckoutPhase): BasketResult

    /** The out-of-stock and category-limit results of later validations, for an open checkout. */
    val events: Flow<BasketResult>

    /** Each saved basket, the latest first to a new collector. */
    val basket: Flow<Basket>
}
