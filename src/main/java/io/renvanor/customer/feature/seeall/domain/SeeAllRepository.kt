package io.renvanor.customer.feature.seeall.domain

import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result

/**
 * The see-all view model's sections, loaded by SeeAllDataProvider for the cached store. Products
 * already in the cart are left out of recommendations. A failed load, or no cached store, gives
 * null.
 */
class SeeAllRepository(
    private val dataProvider: SeeAllDataProvider,
    private val storeRepository: StoreRepository,
    private val cartRepository: CartRepository,
) {

    private suspend fun load(request: suspend (storeId: String) -> Result<SeeAllSection>): SeeAllSection? {
        val storeId = storeRepository.getCachedStore()?.id ?: return null
        return (request(storeId) as? Result.Success)?.value
    }

    private suspend fun cartProductIds() = ArrayList(cartRepository.getItems().map { it.productId })

    /**
     * recommendationType is the page size handed to the mapper (1 similar, 2 complementary).
     */
    suspend fun getRecommendations(productId: String, recommendationType: Int, listType: SeeAllListType) = load {
        dataProvider.getPDPRecommendations(cartProductIds(), productId, it, recommendationType, SeeAllTitle.TrendingTitle)
    }

    // Products that go with the cart: 20 of them, under the trending title.
    suspend fun getCheckoutRecommendations() = load {
        val inCart = cartProductIds()
        dataProvider.getProductRecommendations(inCart, inCart, it, 20, SeeAllTitle.TrendingTitle)
    }

    suspend fun getPersonalizedRecommendations() = load { dataProvider.getPersonalisedRecommendations(it) }

    suspend fun getProductSection(id: String, title: String) = load { dataProvider.getProductSection(id, it) }

    suspend fun getFrequentlyOrdered() = load { dataProvider.getRecentlyOrderedProducts(it) }

    suspend fun getBestsellers() = load { dataProvider.getBestSellersRecommendations(it) }
}

/**
 * A loaded see-all list: its title and products.
 */
typealias SeeAllSection = SeeAllDomainEntity
