/*
 * Turns a product-click callback into a one-argument function that always passes "searchResults"
 * as the source.
 */
package io.renvanor.customer.feature.search

class SearchResultsProductClickHandler(
    private val onProductClicked: (String, String) -> Unit
) : (String) -> Unit {
    override fun invoke(productId: String) =
        onProductClicked(productId, "searchResults")
}
