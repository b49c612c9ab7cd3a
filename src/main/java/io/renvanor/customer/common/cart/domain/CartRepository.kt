/*
 * Defines the cart store: local and remote data flows, an observable item list kept in insertion
 * order, and suspending calls that add, set, decrease, read or clear items, or update a product
 * from a basket id.
 */
package io.renvanor.customer.common.cart.domain

import io.renvanor.customer.common.cart.data.CartProductsFlow
import io.renvanor.customer.common.cart.data.ObservedCartFlow
import kotlinx.coroutines.flow.Flow

interface CartRepository {

    fun getLocalSource(): CartProductsFlow

    fun getRemoteSource(): ObservedCartFlow

    /**
     * The cart's items in the order they were first added.
     */
    fun observe(): Flow<List<CartItem>>

    suspend fun addToCart(productId: String, count: Int)

    suspend fun setCount(productId: String, count: Int)

    suspend fun decreaseProductQuantity(productId: String, quantity: Int)

    suspend fun getItems(): List<CartItem>

    suspend fun clearCart()

    suspend fun updateProduct(basketId: String)
}
