/*
 * Callback that opens product details for a product id, with source "favorites" and both boolean
 * route flags set true.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToFavorites(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(it: String) {
        val route = Route.MainRoute.ProductDetailsRoute.createRoute(
            it,
            "favorites",
            true,
            true
        )
        navController.navigate(route)
    }
}
