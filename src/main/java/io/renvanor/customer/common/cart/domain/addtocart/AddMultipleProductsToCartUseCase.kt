/*
 * Adds products that have already been validated to the cart, one at a time, and reports each
 * addition to tracking. For each product, addToCart saves its summary and adds its amount.
 * trackAddToCart then reads the cart and the cached store again, so the tracked quantity is the
 * product's count stored after the add, not only the amount just added. Tracking is skipped when
 * the cart has no entry for the product or no store is cached.
 */
package io.renvanor.customer.common.cart.domain.addtocart

import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.feature.product.tracking.CartProductTracker
import io.renvanor.customer.store.domain.StoreRepository

class AddMultipleProductsToCartUseCase(
    private val addToCartUseCase: AddToCartUseCase,
    private val cartRepository: CartRepository,
    private val storeRepository: StoreRepository,
    private val productTracking: CartProductTracker,
) {
    suspend fun addProductsToCart(
        products: List<ValidationResult.ReadyToAddToCart.ProductToAdd>,
        params: Map<String, String>
    ) {
        // The order inside each pass matters: the add must finish before trackAddToCart reads the
        // cart, or the tracked count would be stale or missing.
        for (product in products) {
            // add the product to the cart
            addToCartUseCase.addToCart(product.product, product.amount)

            // track the product addition
            trackAddToCart(product.product, params)
        }
    }

    // Fetch missing data needed for tracking
    suspend fun trackAddToCart(
        product: ProductSummary,
        params: Map<String, String>,
    ) {
        val cart = cartRepository.getItems()
        val store = storeRepository.getCachedStore()

        val cartItem = cart.firstOrNull { it.productId == product.id }
        if (cartItem != null && store != null) {
            productTracking.trackAddToCart(
                cartValidationData = CartValidationData(product = product),
                store = store,
                quantity = cartItem.count,
                extraData = params
            )
        }
    }
}
