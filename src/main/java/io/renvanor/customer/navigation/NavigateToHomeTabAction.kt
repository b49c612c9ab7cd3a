package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute

class NavigateToHomeTabAction(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * This pushes the home tab route with no pop or single-top options.
     */
    override fun invoke() {
        navController.navigate(MainRoute.HomeTabRoute.route)
    }
}
