package io.renvanor.customer.common.cart.domain.addtocart

import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.product.domain.ProductRepository
import io.renvanor.customer.common.product.domain.model.ProductSummary
import timber.log.Timber

class AddToCartUseCase(
    private val cartRepository: CartRepository,
    private val productRepository: ProductRepository,
) {
    /**
     * The summary is saved before the amount is added, so product data is stored ahead of the cart
     * entry that uses its id. The amount is added on top of the count without any range check.
     */
    suspend fun addToCart(product: ProductSummary, amount: Int) {
        productRepository.saveProductSummary(product)

        val productId = product.id
        val imageUrl = product.thumbnails.firstOrNull()

        cartRepository.addToCart(productId, amount)

        Timber.d("Product added to the cart $product")
    }
}
