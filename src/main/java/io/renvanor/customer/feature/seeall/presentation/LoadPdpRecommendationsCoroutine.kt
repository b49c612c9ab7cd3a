/*
 * Shows a loading state titled by the recommendation source, reads the cart once, then loads
 * product-page recommendations for the given product through loadData.
 */
package io.renvanor.customer.feature.seeall.presentation

import io.renvanor.customer.feature.seeall.domain.SeeAllTitle
import kotlinx.coroutines.flow.first

internal fun SeeAllViewModel.loadPdpRecommendationsData(
    recommendationSource: SeeAllTitle,
    productId: String,
    pageSize: Int
) = launch {
    state.value = SeeAllState.Loading(recommendationSource)
    // Exclude all items in cart from recommendations
    cartRepository.cartItems().first().let { items ->
        loadData {
            // A null cart becomes an empty exclusion list; it is the store id that loadData passes
            // in.
            seeAllDataProvider.getPDPRecommendations(items?.map { it.productId } ?: emptyList(), productId, it, pageSize, recommendationSource)
        }
    }
}
