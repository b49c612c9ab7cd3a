package io.renvanor.customer.navigation

import androidx.navigation.NavController
import io.renvanor.customer.navigation.Route.MainRoute

class NavigateToOpeningHoursAction(
    private val navController: NavController
) : () -> Unit {
    /**
     * There are no navigation options, so repeated calls stack duplicate opening hours entries.
     * No single-top option is set, so each call pushes another opening-hours entry.
     */
    override fun invoke() {
        navController.navigate(MainRoute.OpeningHoursRoute.pattern.route)
    }
}
