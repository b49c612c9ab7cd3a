package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute

class NavigateToOpeningHoursAction(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * There are no navigation options, so repeated calls stack duplicate opening hours entries.
     */
    override fun invoke() {
        navController.navigate(MainRoute.OpeningHoursRoute.route)
    }
}
