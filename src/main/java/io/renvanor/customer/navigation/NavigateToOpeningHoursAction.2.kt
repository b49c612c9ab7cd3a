package io.renvanor.customer.navigation

import androidx.navigation.NavController
import io.renvanor.customer.navigation.Route.MainRoute

internal class NavigateToOpeningHoursAction(
    private val navController: NavController
): Function0<Unit>{
    /**
     * No single-top option is set, so each call pushes another opening-hours entry.
     */
    override fun invoke() {
        navController.navigate(MainRoute.OpeningHoursRoute.pattern.path)
    }
}
