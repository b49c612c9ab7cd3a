package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToProductSourceAction2(private val navController: NavHostController) : (String, String) -> Unit {
    /**
     * The source string becomes the name parameter, and the price and image flags are always true.
     */
    override fun invoke(productId: String, source: String) = navController.navigate(Route.MainRoute.ProductDetailsRoute.createRoute(productId = productId, name = source, price = true, image = true))
}
