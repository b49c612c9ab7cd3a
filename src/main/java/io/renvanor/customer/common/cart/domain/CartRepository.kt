package io.renvanor.customer.common.cart.domain

import io.renvanor.customer.common.cart.data.CartProductsFlow
import io.renvanor.customer.common.cart.data.ObservedCartFlow

/**
 * Cart storage that exposes a local products flow and a remote observed cart flow.
 */
interface CartRepository {

    fun getLocalSource(): CartProductsFlow

    fun getRemoteSource(): ObservedCartFlow

    suspend fun addToCart(productId: String, count: Int)

    suspend fun setCount(productId: String, count: Int)

    suspend fun getItems(): List<CartItem>

    suspend fun update()

    suspend fun updateProduct(basketId: String)
}
