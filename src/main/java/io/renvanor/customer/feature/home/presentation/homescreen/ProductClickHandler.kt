/*
 * Handles a product click by first reporting its id and source to the tracking callback, then
 * passing a new ProductClicked with the same three fields to the action callback.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

internal class ProductClickHandler(
    private val onProductTracked: (String, String) -> Unit,
    private val onAction: (HomeScreenAction) -> Unit
) : (HomeScreenAction.ProductClicked) -> Unit {
    override fun invoke(homeScreenAction: HomeScreenAction.ProductClicked) {
        onProductTracked(homeScreenAction.productId, homeScreenAction.source)
        onAction(
            HomeScreenAction.ProductClicked(
                homeScreenAction.productId,
                homeScreenAction.source,
                homeScreenAction.productSectionId
            )
        )
    }
}
