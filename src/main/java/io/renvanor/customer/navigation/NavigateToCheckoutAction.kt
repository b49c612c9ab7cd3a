/*
 * Navigates the given controller to the home tab route's plain path with default options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToCheckoutAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate(Route.MainRoute.HomeTabRoute.pattern.path)
}
