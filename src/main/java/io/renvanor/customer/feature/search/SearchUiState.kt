package io.renvanor.customer.feature.search

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

/**
 * The state SearchViewModel keeps: the checkout flag follows the last search, suggestions follow
 * the input, and products are the listed products that follow the search results.
 */
data class SearchUiState(
    val isCheckoutEnabled: Boolean = false,
    val suggestions: List<String> = emptyList(),
    val isSuggestionsVisible: Boolean = false,
    val searchResults: SearchResultState = SearchResultState.Idle,
    val products: List<ProductSummaryUi> = emptyList(),
)
