/*
 * Fetches recommendations for the cart once and emits them. It takes the first cart snapshot and
 * asks the similar-items source for at most two products in the current store, excluding products
 * already in the cart. It saves the products it gets back and then emits them.
 */
package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.feature.seeall.data.SimilarItemsDataSource
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class FetchRecommendationsCollector(private val useCase: CartObserverUseCase) : suspend (FlowCollector<List<ProductSummary>>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<List<ProductSummary>>) {
        val productIds = useCase.cartRepository.observe().first()?.map { it.productId } ?: return
        if (productIds.isEmpty()) return
        val store = useCase.storeRepository.currentStore() ?: return
        val items = (useCase.seeAllRepository as SimilarItemsDataSource).fetchItems(
            scope = productIds,
            excludedProductIds = productIds,
            storeId = store.id,
            limit = 2
        )
        // Like the earlier null and empty checks, a failed or empty result returns without
        // emitting, so the collector gets no value.
        if (items !is Result.Success || items.value.isEmpty()) return
        useCase.cartDataStore.save(items.value)
        collector.emit(items.value)
    }
}
