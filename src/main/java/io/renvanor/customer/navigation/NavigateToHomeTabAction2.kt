/*
 * Pushes the home tab pattern route with default options, so nothing is popped and each call adds
 * an entry.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute

class NavigateToHomeTabAction2(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(MainRoute.HomeTabRoute.pattern.route)
    }
}
