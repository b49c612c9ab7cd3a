/*
 * A no-argument action that navigates to the home root route, whose path is built from the literal
 * "home".
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToHomeRoute(
    private val navController: NavHostController
    ) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Route.RootRoute.HomeRoute.path("home")
        )
    }
}
