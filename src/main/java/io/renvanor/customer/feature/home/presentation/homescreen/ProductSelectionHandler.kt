/*
 * Adapts a two-argument favorite callback to the three-argument one by always supplying
 * ProductSource.Recommended as the source.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

class ProductSelectionHandler(
    private val action: (String, Boolean, ProductSource) -> Unit
) : (String, Boolean) -> Unit {
    override fun invoke(productId: String, isProductFavorite: Boolean) {
        action(productId, isProductFavorite, ProductSource.Recommended)
    }
}
