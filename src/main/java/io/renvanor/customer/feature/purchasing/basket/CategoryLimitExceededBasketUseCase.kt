/*
 * Extends the out-of-stock check with a category-limit check. It runs the delegate first and
 * returns any non-success result unchanged. On success it reads the basket's category-limit
 * entries and builds a display item for each product whose summary can be found. It then sends an
 * error event and returns CategoryLimitExceeded with the original basket.
 */
package io.renvanor.customer.feature.purchasing.basket

import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.cart.domain.ProductErrorItem
import io.renvanor.customer.common.product.domain.ProductRepository
import io.renvanor.customer.feature.checkout.domain.Basket

class CategoryLimitExceededBasketUseCase internal constructor(
    private val cartRepository: CartRepository,
    private val productRepository: ProductRepository,
    private val pookieHolder: PookieHolder,
    private val delegate: OutOfStockBasketUseCase,
) : BasketValidator {
    override suspend fun validate(basket: Basket): BasketResult {
        val validateResult = delegate.validate(basket)
        when (validateResult) {
            is BasketResult.Failure,
            is BasketResult.CategoryLimitExceeded,
            is BasketResult.OutOfStock -> return validateResult
            is BasketResult.Success -> {
                if (validateResult.basket.categoryLimitExceeded.isEmpty()) return BasketResult.Success(basket)
                val categoryLimitExceeded = validateResult.basket.categoryLimitExceeded
                // Only the first entry's limit goes into the result; the list is known non-empty
                // after the check above.
                val limit = categoryLimitExceeded.first().limit
                // Entries whose product summary is null are dropped, so the result list can be
                // shorter than categoryLimitExceeded.
                val products = categoryLimitExceeded.mapNotNull { limitExceeded ->
                    val product = productRepository.getProductSummary(limitExceeded.productId)
                    product?.let {
                        // The cart is read again for every entry; a product not found there is
                        // shown with count 1, and a cart count of 2 for a product named Milk gives
                        // "2x Milk".
                        val cartItem = cartRepository.getItems().firstOrNull { it.productId == limitExceeded.productId }
                        ProductErrorItem(
                            id = limitExceeded.productId,
                            nameAndInfo = "${cartItem?.count ?: 1}x ${product.name}",
                            price = product.price.formatted,
                            imageUrl = product.thumbnails.firstOrNull(),
                        )
                    }
                }
                // The event is sent only on this path, after all display items are built.
                pookieHolder.pookie.dispatch(BasketErrorEvent(3, null))
                return BasketResult.CategoryLimitExceeded(
                    basket = basket,
                    limit = limit,
                    categoryLimitExceededItems = products,
                )
            }
        }
    }
}
