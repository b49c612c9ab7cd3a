/*
 * Forwards a product id, favorite flag and source to the screen as a ToggleFavorite action,
 * passing each value through unchanged.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

class ProductQuantityHandler(
    private val action: (HomeScreenAction) -> Unit
) : (String, Boolean, ProductSource) -> Unit {
    override fun invoke(productId: String, isFavorite: Boolean, source: ProductSource) {
        action(HomeScreenAction.ToggleFavorite(productId, isFavorite, source))
    }
}
