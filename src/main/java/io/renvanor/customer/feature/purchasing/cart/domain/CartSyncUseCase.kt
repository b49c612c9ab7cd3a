package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.cart.domain.RemoveFromCartUseCase
import io.renvanor.customer.common.cart.domain.model.CartAction
import io.renvanor.customer.common.cart.domain.addtocart.ValidateAndAddToCartUseCase
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartTrackingMetaData
import io.renvanor.customer.feature.checkout.domain.CheckoutPhase
import io.renvanor.customer.feature.purchasing.basket.BasketRepository

/**
 * Changes the stored cart for the cart screen; [sync] saves the basket of the cart as it stands.
 */
class CartSyncUseCase(
    private val cartRepository: CartRepository,
    private val basketRepository: BasketRepository,
    private val addToCart: ValidateAndAddToCartUseCase,
    private val removeFromCart: RemoveFromCartUseCase,
) {
    suspend fun sync() {
        basketRepository.validate(CheckoutPhase.BASKET)
    }

    /**
     * Adds through the cart's checks (stock, quantity limits, legal age); a product they refuse
     * stays out and the checks' answer says why (ClearCart: the customer's age is not confirmed
     * yet). The position is that of the list the product was added from.
     */
    suspend fun add(item: CartValidationData, source: String, index: Int): CartAction =
        addToCart.addProduct(item)

    /**
     * One less; at the minimum quantity the product leaves the cart. The removal is tracked
     * under the list it was removed from.
     */
    suspend fun remove(entry: RemoveFromCartData, source: String) {
        val product = entry.trackingMetaData
        removeFromCart(
            entry.productId,
            entry.minQuantity,
            RemoveFromCartTrackingMetaData(
                collectionId = null,
                collectionName = null,
                productName = product.productName,
                price = product.price,
                discount = product.discount,
                source = CartSource.entries.firstOrNull { it.key == source } ?: CartSource.CART,
                available = product.available,
                fromCarouselExpanded = false,
            ),
        )
    }

    suspend fun removeAll() {
        cartRepository.clearCart()
    }
}
