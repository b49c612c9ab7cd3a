package io.renvanor.customer.feature.seeall.presentation

import io.renvanor.customer.feature.seeall.domain.SeeAllTitle
import io.renvanor.customer.core.error.ErrorType
import kotlinx.coroutines.flow.first

/**
 * Loads recommendations for the products currently in the cart.
 * Shows a network error when the cart holds no items.
 */
internal fun SeeAllViewModel.loadCartComplementaryRecommendations() = launch {
    val productFilter = productActionProcessor.combinedState().first()
    // Items with zero quantity are dropped. A null cart state gives a null list.
    val itemsInCart = productFilter
            ?.filter { it.quantity != 0 }
            ?.map { it.productId }

    // Both null and empty lists end here, so no request is made without cart products.
    if (itemsInCart.isNullOrEmpty()) {
        state.value = SeeAllState.Error(ErrorType.NetworkError)
        return@launch // No items in cart, so, skip processing
    }

    launch {
        loadData {
            // Page size is fixed at 20 and the results use the trending title.
            seeAllDataProvider.getRelatedCartProducts(
                itemsInCart,
                20,
                SeeAllTitle.TrendingTitle
            )
        }
    }
}
