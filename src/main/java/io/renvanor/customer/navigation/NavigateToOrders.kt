/*
 * Callback that opens the home tab route path with default navigation options each time it runs.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToOrders(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.HomeTabRoute.pattern.path)
    }
}
