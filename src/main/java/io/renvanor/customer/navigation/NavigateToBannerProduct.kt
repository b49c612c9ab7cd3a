package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToBannerProduct(
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(productId: String) {
        // The source is fixed to "banner". Recommendations and the bottom bar are always shown.
        navController.navigate(
            Route.MainRoute.ProductDetailsRoute.createRoute(
                productId = productId,
                source = "banner",
                showRecommendations = true,
                showBottomBar = true
            )
        )
    }
}
