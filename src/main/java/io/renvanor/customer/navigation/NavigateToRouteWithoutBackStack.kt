/*
 * Returns to the home tab by popping everything above it while keeping the tab itself; nothing is
 * popped if the tab is not on the stack.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToRouteWithoutBackStack(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack(
            route = Route.MainRoute.HomeTabRoute.pattern.path,
            inclusive = false
        )
    }
}
