package io.renvanor.customer.feature.purchasing.basket

import io.renvanor.customer.feature.checkout.domain.Basket

/**
 * Basket validator holding single
 * validation logic [validate]
 *
 */
interface BasketValidator {

    /**
     * Validate basket and return result [BasketResult]
     *
     * @param basket the basket to validate
     * @return the result of the validation
     */
    suspend fun validate(basket: Basket): BasketResult
}
