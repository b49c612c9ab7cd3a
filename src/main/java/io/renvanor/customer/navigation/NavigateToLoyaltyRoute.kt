/*
 * Pushes the opening hours route by its pattern path, keeping all existing back stack entries.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToLoyaltyRoute(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.OpeningHoursRoute.pattern.path)
    }
}
