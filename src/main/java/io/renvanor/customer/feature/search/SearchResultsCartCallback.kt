/*
 * Forwards each add-to-cart request from the search results list with the fixed source label
 * "searchResults", unlike the frequently-ordered callbacks.
 */
package io.renvanor.customer.feature.search

import io.renvanor.customer.common.cart.domain.model.CartValidationData

private class SearchResultsCartCallback(
    private val onSearchResultAdd: (CartValidationData, String) -> Unit,
) : (CartValidationData) -> Unit {
    override fun invoke(it: CartValidationData) {
        onSearchResultAdd(it, "searchResults")
    }
}
