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
     * The summary is saved before the count is set, so product data is stored ahead of the cart
     * entry that uses its id. The amount is passed on without any range check.
     */
    suspend fun addToCart(product: ProductSummary, amount: Int) {
        productRepository.saveProductSummary(product)

        val productId = product.id
        val imageUrl = product.thumbnails.firstOrNull()

        cartRepository.setCount(productId, amount)

        Timber.d("Product added to the cart $product")
    }
}
