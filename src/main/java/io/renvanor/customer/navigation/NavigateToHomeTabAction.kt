package io.renvanor.customer.navigation

import androidx.navigation.NavController
import io.renvanor.customer.navigation.Route.MainRoute

class NavigateToHomeTabAction(
    private val navController: NavController
) : () -> Unit {
    /**
     * This pushes the home tab route with no pop or single-top options.
     * Without popUpTo or single-top, the home tab is stacked over the current entry.
     */
    override fun invoke() {
        navController.navigate(MainRoute.HomeTabRoute.pattern.route)
    }
}
