/*
 * Callback that navigates to the home tab route path, using default navigation options on each
 * call.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToOrdersThree(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.HomeTabRoute.pattern.path)
    }
}
