/*
 * Holds the whole search screen state as one immutable value that changes only by copying. By
 * default the main loading flag is on, there is no error, fees are hidden and the result area is
 * idle.
 */
package io.renvanor.customer.feature.search

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.core.error.ErrorType
import kotlinx.collections.immutable.ImmutableList

data class SearchState(
    val isMainLoading: Boolean = true,
    val errorType: ErrorType? = null,
    val popularSearches: ImmutableList<String> = androidx.appcompat.g.d(),
    val orderAgainProducts: ImmutableList<ProductSummaryUi> = androidx.appcompat.g.d(),
    val displayPaymentMethodsAndFees: Boolean = false,
    val searchResultState: SearchResultState = SearchResultState.Idle,
)
