/*
 * Keeps an observable in-memory list of favorite product ids in step with the backend and applies
 * favorite toggles optimistically. setFavoriteLocally fetches the store's ids and publishes them
 * only on success. setFavorite edits favoriteIdsState first, then sends the toggle mutation. On
 * success it refetches with withRetry = true; on either error case revertToggle puts the id back
 * where it was. observeFavorites hands out a read-only view of the same flow, so observers see
 * optimistic edits at once. loadFavorites returns full favorite products and leaves the state
 * untouched.
 */
package io.renvanor.customer.feature.favorites.data

import androidx.compose.animation.core.H
import androidx.compose.animation.core.I
import com.apollographql.apollo3.ApolloClient
import com.google.android.gms.common.wrappers.s0
import io.renvanor.customer.feature.favorites.domain.FavoriteProductId
import io.renvanor.customer.feature.favorites.domain.FavoritesRepository
import io.renvanor.graphql.FavoriteProductIdListQuery
import io.renvanor.graphql.FavoritesScreenQuery
import io.renvanor.graphql.ToggleFavoriteProductMutation
import io.renvanor.graphql.type.ToggleFavoriteProductInput
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

internal class FavoritesRepositoryImpl(
    private val apiClient: ApolloClient
) : FavoritesRepository {

    // Last favorite ids confirmed by the backend
    private val loadedFavoriteIds = MutableStateFlow<List<FavoriteProductId>>(emptyList())
    private val favoriteIdsState = MutableStateFlow<List<FavoriteProductId>>(emptyList())
    private val favoriteIds: StateFlow<List<FavoriteProductId>> = favoriteIdsState

    override suspend fun setFavoriteLocally(storeId: String, withRetry: Boolean) {
        apiClient.I(
            query = FavoriteProductIdListQuery(storeId = storeId),
            retry = if (withRetry) 4 else 1,
            onError = { Timber.e("loadFavoriteProductIds failed") }
        ) {
            // A null response or missing field becomes an empty list, so a successful but empty
            // reply clears the favorites.
            it?.favoriteProductsInStore?.map { FavoriteProductId(it.id) } ?: emptyList()
        }.let {
            // Any error result leaves both flows as they were.
            if (it is Result.Success) {
                loadedFavoriteIds.value = it.value
                favoriteIdsState.value = it.value
            }
        }
    }

    override suspend fun loadFavorites(storeId: String) =
        apiClient.I(
            query = FavoritesScreenQuery(storeId = storeId)
        ) {
            it?.favoriteProductsInStore?.map { it.s0() } ?: emptyList()
        }

    override suspend fun setFavorite(
        productId: String,
        storeId: String,
        favorite: Boolean
    ): Result<Unit> {

        //Locally update state
        val wasAt = favoriteIdsState.value.indexOf(FavoriteProductId(productId))
        // wasAt is -1 when the id is absent and is read before the edit so a revert can restore
        // the position. Example: unfavoriting p in [a, p, b] gives wasAt 1 and [a, b].
        val toggledIds = if (favorite) {
            // The toggle starts from the observed list, so other unconfirmed toggles are kept.
            // Adding an id already present duplicates it.
            favoriteIdsState.value + FavoriteProductId(productId)
        } else {
            // List minus removes only the first matching occurrence.
            favoriteIdsState.value - FavoriteProductId(productId)
        }
        // Set before the network call so observers see the change without waiting for the
        // mutation.
        favoriteIdsState.value = toggledIds

        return when (val result = apiClient.H(
            query = ToggleFavoriteProductMutation(
                input = ToggleFavoriteProductInput(
                    productId = productId
                )
            )
        ) {
            // Throws when the data or toggleFavoriteProduct is null.
            requireNotNull(it?.toggleFavoriteProduct).isFavorite
        }) {
            is Result.Success -> {
                Timber.i("toggleFavoriteProduct Success")
                // If this refetch succeeds, the backend's list replaces the optimistic one; if it
                // fails, the optimistic list stays.
                setFavoriteLocally(storeId, withRetry = true)
                Result.Success(Unit)
            }
            is Result.Error.UnknownError -> {
                Timber.i("toggleFavoriteProduct NetworkFail")
                // Revert the local change
                revertToggle(FavoriteProductId(productId), wasAt)
                Result.Error.UnknownError
            }
            is Result.Error.HttpFail -> {
                Timber.i("toggleFavoriteProduct HttpFail")
                // Revert the local change
                revertToggle(FavoriteProductId(productId), wasAt)
                // The error keeps the HTTP code of the failed call.
                Result.Error.HttpFail(result.code)
            }
        }
    }

    override fun observeFavorites(): StateFlow<List<FavoriteProductId>> {
        return favoriteIds
    }

    // The id goes back to the place it held before the toggle; other toggles stay.
    private fun revertToggle(id: FavoriteProductId, wasAt: Int) {
        val others = favoriteIdsState.value.filter { it != id }
        // filter drops every copy of the id, then reinserts one. Example: others [a, b] with wasAt
        // 1 gives [a, p, b]; with wasAt -1 it stays [a, b]. take and drop clamp to the list size
        // if other toggles shrank it.
        favoriteIdsState.value = if (wasAt < 0) others else others.take(wasAt) + id + others.drop(wasAt)
    }
}
