package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.feature.purchasing.cart.domain.model.CartResult
import kotlinx.coroutines.flow.Flow

/**
 * The cart as the cart screen sees it: the stored cart with its products, favourites and the
 * latest validated basket.
 */
interface CartRepository {
    fun observeCart(): Flow<CartResult>
    suspend fun setFavourite(productId: String, isFavourite: Boolean, source: String)
    suspend fun applyReplacements()
}
