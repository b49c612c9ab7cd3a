/*
 * Pushes the order history route with default options, so every call adds a new entry on the back
 * stack.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute

class NavigateToOrderHistoryAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(MainRoute.OrderHistoryRoute.pattern.route)
    }
}
