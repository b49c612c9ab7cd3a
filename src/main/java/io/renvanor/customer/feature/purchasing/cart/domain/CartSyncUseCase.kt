package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.feature.checkout.domain.CheckoutPhase
import io.renvanor.customer.feature.purchasing.basket.BasketRepository

/**
 * Changes the stored cart for the cart screen; [sync] saves the basket of the cart as it stands.
 */
class CartSyncUseCase(
    private val cartRepository: CartRepository,
    private val basketRepository: BasketRepository,
) {
    suspend fun sync() {
        basketRepository.validate(CheckoutPhase.BASKET)
    }

    /**
     * A product not yet in the cart is added with its minimum quantity, one already there gets one more.
     * The source and position are those the product was added from.
     */
    suspend fun add(item: CartValidationData, source: String, index: Int) {
        val inCart = cartRepository.getItems().any { it.productId == item.product.id }
        cartRepository.addToCart(item.product.id, if (inCart) 1 else item.product.minQuantity.coerceAtLeast(1))
    }

    /**
     * One less; at the minimum quantity the product leaves the cart.
     */
    suspend fun remove(entry: RemoveFromCartData, source: String) {
        val count = cartRepository.getItems().firstOrNull { it.productId == entry.productId }?.count ?: return
        cartRepository.decreaseProductQuantity(entry.productId, if (count <= entry.minQuantity) count else 1)
    }

    suspend fun removeAll() {
        cartRepository.clearCart()
    }
}
