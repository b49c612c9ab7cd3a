/*
 * Describes the result area's phase: idle before any search, loading, products found, or nothing
 * found. Both outcome cases also carry whether payment methods and fees are displayed.
 */
package io.renvanor.customer.feature.search

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import kotlinx.collections.immutable.ImmutableList

sealed interface SearchResultState {
    object Loading : SearchResultState

    object Idle : SearchResultState

    data class Content(
        val products: ImmutableList<ProductSummaryUi>,
        val displayPaymentMethodsAndFees: Boolean
    ) : SearchResultState

    data class EmptyResults(
        val displayPaymentMethodsAndFees: Boolean
    ) : SearchResultState
}
