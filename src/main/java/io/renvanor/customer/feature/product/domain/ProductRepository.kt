/*
 * Holds the shown product id and a reload counter as state flows and combines them, so a load runs
 * again whenever either one changes. mapLatest cancels a load that is still running once a newer
 * id or reload arrives. The first observe call seeds the id, selectVariant replaces it and refresh
 * bumps the counter. Each load asks for the current store first and sends the cart's product ids
 * as exclusions.
 */
package io.renvanor.customer.feature.product.domain

import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.feature.favorites.domain.FavoritesRepository
import io.renvanor.customer.feature.product.ProductDetailsArgs
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

/**
 * The product details screen's data: the shown product (or the variant chosen in its place) loaded
 * for the current store, again on every refresh, and its favorite toggle.
 */
class ProductRepository(
    private val productDetailsRepository: ProductDetailsRepository,
    private val storeRepository: StoreRepository,
    private val cartRepository: CartRepository,
    private val favoritesRepository: FavoritesRepository,
) {
    /**
     * Null until the first observeProductDetails call; filterNotNull holds the combined flow back
     * until then.
     */
    private val shownProductId = MutableStateFlow<String?>(null)
    /**
     * Only changes of this counter matter: the combine lambda ignores its value and re-emits the
     * same id, which forces a fresh load.
     */
    private val reloads = MutableStateFlow(0)

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeProductDetails(args: ProductDetailsArgs): Flow<Result<ProductDetails>> {
        // compareAndSet from null seeds the id only once. A second call ignores its args.productId
        // and keeps the id already set, including a variant chosen since.
        shownProductId.compareAndSet(null, args.productId)
        return combine(shownProductId.filterNotNull(), reloads) { productId, _ -> productId }
            .mapLatest { productId -> load(productId) }
    }

    // The cart's products go with the shown one as the ids the recommendations leave out.
    private suspend fun load(productId: String): Result<ProductDetails> {
        // Without a current store the result is UnknownError, not a thrown exception.
        val store = storeRepository.getCurrentStore() ?: return Result.Error.UnknownError
        // For example, cart ids [a, b, a] and productId b give [a, b, a, b], and distinct turns
        // that into [a, b].
        val excludedProductIds = (cartRepository.getItems().map { it.productId } + productId).distinct()
        return productDetailsRepository.getProductDetails(productId, store.id, excludedProductIds)
    }

    /**
     * Each favorite becomes its id; duplicates collapse in the set.
     */
    fun observeFavoriteIds(): Flow<Set<String>> = favoritesRepository.observeFavorites().map { ids -> ids.map { it.id }.toSet() }

    fun selectVariant(productId: String, variantId: String) {
        // A state flow skips a value equal to its current one, so choosing the already shown
        // variant does not reload.
        shownProductId.value = variantId
    }

    suspend fun toggleFavorite(productId: String, isFavorite: Boolean, listName: String) {
        // Without a current store the change is dropped silently. isFavorite is the state to set;
        // it is not flipped here.
        val store = storeRepository.getCurrentStore() ?: return
        favoritesRepository.setFavorite(productId, store.id, isFavorite)
    }

    fun refresh() {
        // Only the change is observed; the counter's value itself is never read.
        reloads.value++
    }
}
