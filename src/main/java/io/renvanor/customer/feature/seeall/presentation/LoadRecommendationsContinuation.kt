/*
 * Starts a paged load of product recommendations for a see-all request, first putting the view
 * model into the loading state.
 */
package io.renvanor.customer.feature.seeall.presentation

import io.renvanor.customer.feature.seeall.domain.SeeAllTitle

internal class LoadRecommendationsContinuation(
    private val viewModel: SeeAllViewModel,
    private val request: SeeAllTitle,
    private val productIds: List<String>,
    private val limit: Int,
) {
    suspend fun invokeSuspend() {
        viewModel.uiState.value = SeeAllState.Loading(request)
        // The cart is read once before paging, so every page request reuses this list, and orEmpty
        // turns a null result into an empty list.
        val cartItems = androidx.activity.p.j0(viewModel.cartRepository.getCart()).orEmpty()
        
        // Each page is requested with the product ids currently in the cart
        viewModel.loadPage { cursor ->
            viewModel.recommendationsRepository.getProductRecommendations(
                cartItems.map { it.productId },
                productIds,
                cursor,
                limit,
                request,
            )
        }
    }
}
