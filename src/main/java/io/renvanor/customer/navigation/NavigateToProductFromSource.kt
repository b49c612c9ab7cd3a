package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToProductFromSource(
    private val navController: NavHostController
) : (String, String) -> Unit {
    override fun invoke(productId: String, source: String) {
        // The source is chosen by the caller. Recommendations and the bottom bar are always shown.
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
