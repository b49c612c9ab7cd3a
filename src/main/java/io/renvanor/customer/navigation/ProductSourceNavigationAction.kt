package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute.ProductDetailsRoute

class ProductSourceNavigationAction(
    private val navController: NavHostController
) : (String, String) -> Unit {
    /**
     * This always opens details marked as coming soon with add to cart open, and callers cannot
     * turn either flag off.
     */
    override fun invoke(productId: String, source: String) {
        navController.navigate(ProductDetailsRoute.getRoute(
            productId = productId,
            source = source,
            isFromComingSoon = true,
            shouldOpenAddToCart = true
        ))
    }
}
