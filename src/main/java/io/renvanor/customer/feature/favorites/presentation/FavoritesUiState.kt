/*
 * Lists the four states the favorites screen can be in. Only Error and Content carry data: the
 * error type, or the products plus a flag for showing payment methods and fees.
 */
package io.renvanor.customer.feature.favorites.presentation

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.core.error.ErrorType

sealed interface FavoritesUiState {
    object LoadingState : FavoritesUiState
    data class Error(
        val errorType: ErrorType
    ) : FavoritesUiState
    object EmptyState : FavoritesUiState
    data class Content(
        val favoriteProducts: List<ProductSummaryUi>,
        val displayPaymentMethodsAndFees: Boolean
    ) : FavoritesUiState
}
