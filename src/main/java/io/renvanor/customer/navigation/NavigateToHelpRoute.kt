/*
 * Pushes the home tab route's pattern path; no back stack entries are removed first.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToHelpRoute(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.HomeTabRoute.pattern.path)
    }
}
