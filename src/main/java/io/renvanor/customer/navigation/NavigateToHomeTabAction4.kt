/*
 * Opens the home tab by its pattern route with no popUpTo or single-top, so duplicates can
 * accumulate.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute

class NavigateToHomeTabAction4(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(MainRoute.HomeTabRoute.pattern.route)
    }
}
