package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToProductAction(private val navController: NavHostController) : (String, String) -> Unit {
    /**
     * The second argument fills the route's click origin; the recommendations and bottom-bar flags
     * are always passed as true.
     */
    override fun invoke(productId: String, source: String) = navController.navigate(Route.MainRoute.ProductDetailsRoute.createRoute(productId = productId, source = source, showRecommendations = true, showBottomBar = true))
}
