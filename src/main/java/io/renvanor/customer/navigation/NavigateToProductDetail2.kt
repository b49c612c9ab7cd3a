/*
 * Opens product details for the product id and source given on each call, always asking for
 * recommendations and the bottom bar to be shown.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToProductDetail2(
    private val navController: NavHostController
    ) : (String, String) -> Unit {
    override fun invoke(productId: String, source: String) {
        navController.navigate(
            Route.MainRoute.ProductDetailsRoute.createRoute(
                productId = productId,
                source = source,
                showRecommendations = true,
                showBottomBar = true
            )
        )
    }
}
