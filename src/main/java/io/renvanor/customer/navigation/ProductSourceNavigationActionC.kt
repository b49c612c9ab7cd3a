/*
 * Builds the product details route from the two string arguments, always passing true for both
 * display flags. It pushes that route with default options, so nothing is popped.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute.ProductDetailsRoute

class ProductSourceNavigationActionC(
    private val navController: NavHostController
) : (String, String) -> Unit {
    override fun invoke(productId: String, source: String) {
        navController.navigate(ProductDetailsRoute.createRoute(
            productId = productId,
            source = source,
            showRecommendations = true,
            showBottomBar = true
        ))
    }
}
