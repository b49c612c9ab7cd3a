/*
 * Declares the favorites data contract: a StateFlow of current favorite ids, a per-store load that
 * returns product summaries, and two ways to toggle one product's favorite flag.
 */
package io.renvanor.customer.feature.favorites.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.StateFlow

interface FavoritesRepository {

    fun observeFavorites(): StateFlow<List<FavoriteProductId>>

    suspend fun loadFavorites(storeId: String): Result<List<ProductSummary>>

    suspend fun setFavorite(
        storeId: String,
        productId: String,
        isFavorite: Boolean
    ): Result<Unit>

    /**
     * Unlike setFavorite, this takes no store and returns no Result, so callers get no success or
     * failure signal.
     */
    suspend fun setFavoriteLocally(
        productId: String,
        isFavorite: Boolean
    )

}
