/*
 * A no-argument action that pushes the home tab route onto the back stack through its pattern,
 * with default options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToRouteI(
    private val navController: NavHostController
    ) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Route.MainRoute.HomeTabRoute.pattern.route
        )
    }
}
