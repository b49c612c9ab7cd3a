package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToProductSourceAction2(private val navController: NavHostController) : (String, String) -> Unit {
    /**
     * The source string becomes the click origin, and the recommendations and bottom-bar flags are always true.
     */
    override fun invoke(productId: String, source: String) = navController.navigate(Route.MainRoute.ProductDetailsRoute.createRoute(productId = productId, source = source, showRecommendations = true, showBottomBar = true))
}
