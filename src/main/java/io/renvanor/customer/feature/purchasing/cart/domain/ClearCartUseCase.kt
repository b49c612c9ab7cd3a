/*
 * Empties the cart, refreshes product summaries, then resets age verification to unverified, each
 * step awaited in turn.
 */
package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.product.domain.ProductRepository

class ClearCartUseCase(
    private val cartRepository: CartRepository,
    private val productRepository: ProductRepository,
    private val legalAgeConfirmation: AgeVerification,
) {
    suspend operator fun invoke() {
        cartRepository.clearCart()
        productRepository.refreshProductSummaries()
        // Resets the flag, so later code that reads it sees the age as unconfirmed.
        legalAgeConfirmation.verified.set(false)
    }
}
