package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute.ProductDetailsRoute

class ProductSourceNavigationAction(
    private val navController: NavHostController
) : (String, String) -> Unit {
    /**
     * This always opens details with recommendations and the bottom bar shown, and callers cannot
     * turn either flag off.
     */
    override fun invoke(productId: String, source: String) {
        navController.navigate(ProductDetailsRoute.createRoute(
            productId = productId,
            source = source,
            showRecommendations = true,
            showBottomBar = true
        ))
    }
}
