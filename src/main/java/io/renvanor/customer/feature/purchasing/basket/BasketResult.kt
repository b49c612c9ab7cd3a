package io.renvanor.customer.feature.purchasing.basket

import io.renvanor.customer.common.cart.domain.ProductErrorItem
import io.renvanor.customer.feature.checkout.domain.Basket

/**
 * The Result of [BasketValidator] validate
 *
 */
sealed class BasketResult {
    /**
     * Success result holding a [Basket] object
     *
     * @property basket
     */
    data class Success(val basket: Basket) : BasketResult()

    /**
     * Out of stock result holding
     * a [Basket] object,
     * [canCheckout] and
     * [removed products][removedProducts]
     *
     * @property basket
     * @property canCheckout
     * @property removedProducts the out of stock products
     */
    data class OutOfStock(
        val basket: Basket,
        val canCheckout: Boolean,
        val removedProducts: List<ProductErrorItem>
    ) : BasketResult()

    /**
     * Result when a category limit is exceeded. It carries the current basket, the limit value and
     * the items reported against it. Unlike OutOfStock, it has no canCheckout flag, so callers
     * must decide on checkout from the items themselves.
     */
    data class CategoryLimitExceeded(
        val basket: Basket,
        val limit: Int,
        val categoryLimitExceededItems: List<ProductErrorItem>
    ) : BasketResult()

    /**
     * Basket result holding basket failure
     *
     * @see [BasketFailure]
     * @property error the [BasketFailure]
     */
    data class Failure(val error: BasketFailure = BasketFailure.UnspecifiedError) : BasketResult()

    /**
     * The General type of basket failures
     *
     */
    sealed interface BasketFailure {

        /**
         * Unknown basket failure object
         */
        object UnspecifiedError : BasketFailure
        /**
         * Basket failure when a rider is not available.
         *
         * @property message the error string message
         */
        data class RiderNotAvailable(val message: String?) : BasketFailure

        /**
         * Basket failure when a total weight limit is exceeded.
         *
         * @property message the error string message
         */
        data class WeightLimitExceeded(val message: String?) : BasketFailure
    }
}
