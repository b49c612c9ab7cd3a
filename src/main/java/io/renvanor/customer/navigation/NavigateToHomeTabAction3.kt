/*
 * Navigates to the home tab route on each call without options, leaving the existing back stack
 * entries in place.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute

class NavigateToHomeTabAction3(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(MainRoute.HomeTabRoute.pattern.route)
    }
}
