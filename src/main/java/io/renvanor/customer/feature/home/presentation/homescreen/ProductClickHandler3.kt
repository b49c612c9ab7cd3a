/*
 * Builds a ProductClicked action from a product id, with the fixed source "recommendedNewUserHome"
 * and an empty productSectionId, then passes it to the callback.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

internal class ProductClickHandler3(
    private val onProductClick: (HomeScreenAction.ProductClicked) -> Unit
) : (String) -> Unit {
    override fun invoke(productId: String) {
        onProductClick(
            HomeScreenAction.ProductClicked(
                productId = productId,
                source = "recommendedNewUserHome",
                productSectionId = ""
            )
        )
    }
}
