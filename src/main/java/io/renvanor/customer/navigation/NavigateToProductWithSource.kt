package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToProductWithSource(
    private val navController: NavHostController
) : (String, String) -> Unit {
    /**
     * The source is chosen by the caller. Recommendations and the bottom bar are always shown.
     */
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
