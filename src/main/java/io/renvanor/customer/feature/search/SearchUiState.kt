package io.renvanor.customer.feature.search

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.core.error.ErrorType

/**
 * The state SearchViewModel keeps: the checkout flag follows the last search, suggestions follow
 * the input, and products are the listed products that follow the search results. The main page
 * (shown while no search runs) holds the store's popular searches and, as products, the
 * customer's recently ordered ones; it loads anew for each store. error is set when no store is
 * selected.
 */
data class SearchUiState(
    val isCheckoutEnabled: Boolean = false,
    val suggestions: List<String> = emptyList(),
    val isSuggestionsVisible: Boolean = false,
    val searchResults: SearchResultState = SearchResultState.Idle,
    val products: List<ProductSummaryUi> = emptyList(),
    val popularSearches: List<String> = emptyList(),
    val showSeeAll: Boolean = false,
    val isLoading: Boolean = true,
    val error: ErrorType? = null,
)
