/*
 * Wraps a bare product id in ProductClicked, filling the other two arguments with fixed literals
 * shared by every click.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

class ProductClickHandler2(
    private val action: (HomeScreenAction.ProductClicked) -> Unit
) : (String) -> Unit {
    override fun invoke(productId: String) {
        action(
            HomeScreenAction.ProductClicked(
                productId,
                "recommendedPersonalizedHome",
                ""
            )
        )
    }
}
