/*
 * Opens the post-order screen for one order, building the destination from the given order id with
 * the route's createRoute.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToOrderDetails(
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(orderId: String) {
        navController.navigate(Route.MainRoute.PostOrderScreenRoute.createRoute(orderId))
    }
}
