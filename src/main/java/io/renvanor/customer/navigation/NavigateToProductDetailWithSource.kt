/*
 * Callback that opens product details for a product id. It passes on the caller's source string
 * and sets both boolean route flags true.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToProductDetailWithSource(private val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(productId: String, source: String) {
        val route = Route.MainRoute.ProductDetailsRoute.createRoute(
            productId,
            source,
            true,
            true
        )
        navController.navigate(route)
    }
}
