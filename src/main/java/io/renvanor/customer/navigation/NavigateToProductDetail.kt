/*
 * Adapts product navigation to a (productId, source) callback. Both strings go unchanged into
 * ProductDetailsRoute.createRoute, with both trailing flags fixed to false, and the result is
 * pushed onto the back stack.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToProductDetail(private val navController: NavHostController) :
    (String, String) -> Unit {
    override fun invoke(productId: String, source: String) {
        navController.navigate(
            Route.MainRoute.ProductDetailsRoute.createRoute(
                productId,
                source,
                false,
                false
            )
        )
    }
}
