/*
 * Pushes the main screen route's pattern path, adding an entry with default navigation options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToDefaultRoute(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.MainScreenRoute.pattern.path)
    }
}
