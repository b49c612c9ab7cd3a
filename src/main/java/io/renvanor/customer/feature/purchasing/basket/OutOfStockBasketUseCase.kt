/*
 * Turns a basket's out-of-stock items into an OutOfStock result, or passes a basket without any as
 * Success. Otherwise each item is first put back into the cart through the repository, then the
 * cached store is read. Product details are then fetched for that store in one batch. Each item
 * whose details are found becomes a display entry, and an error event is sent before the result is
 * returned.
 */
package io.renvanor.customer.feature.purchasing.basket

import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.cart.domain.ProductErrorItem
import io.renvanor.customer.common.product.domain.ProductRepository
import io.renvanor.customer.feature.checkout.domain.Basket
import io.renvanor.customer.feature.checkout.domain.ProductLookup
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result

class OutOfStockBasketUseCase internal constructor(
    private val cartRepository: CartRepository,
    private val storeRepository: StoreRepository,
    private val productRepository: ProductRepository,
    private val getProductByIdsRepository: ProductLookup,
    private val pookieHolder: PookieHolder,
) : BasketValidator {
    override suspend fun validate(basket: Basket): BasketResult {
        if (basket.outOfStockItems.isEmpty()) return BasketResult.Success(basket)

        // This runs before the store lookup, so the cart is updated even when the method ends in
        // Failure.
        basket.outOfStockItems.forEach { cartRepository.addToCart(it.productId, it.quantity) }
        // Without a cached store, no event is sent and the result is an unspecified Failure.
        val store = storeRepository.getCachedStore()
        store?.let { store ->
            // Products that could not be fetched fall back to the product repository below
            val productSummaries = when (
                val result = getProductByIdsRepository.fetchProducts(
                    storeId = store.id,
                    productIds = basket.outOfStockItems.map { it.productId },
                    aggressiveRetry = false,
                )
            ) {
                is Result.Success -> result.value
                is Result.Error -> emptyList()
            }
            // canCheckout is true whenever basketItems is non-empty, however many items were
            // removed.
            val canCheckout = basket.basketItems.isNotEmpty()

            // The item's own quantity is used, so quantity 3 for a product named Bread gives "3x
            // Bread"; items with no summary from either source are left out.
            val removedProducts = basket.outOfStockItems.mapNotNull { item ->
                val product = productSummaries.find { it.id == item.productId } ?: productRepository.getProductSummary(
                    item.productId
                )
                product?.let {
                    ProductErrorItem(
                        id = item.productId,
                        nameAndInfo = "${item.quantity}x ${product.name}",
                        price = product.price.formatted,
                        imageUrl = product.thumbnails.firstOrNull(),
                    )
                }
            }
            // The event is sent only when a result is built, never on the Failure path.
            pookieHolder.pookie.dispatch(BasketErrorEvent(4, null))
            return BasketResult.OutOfStock(
                basket = basket,
                removedProducts = removedProducts,
                canCheckout = canCheckout
            )
        }

        // Reached only when there is no cached store.
        return BasketResult.Failure()
    }
}
