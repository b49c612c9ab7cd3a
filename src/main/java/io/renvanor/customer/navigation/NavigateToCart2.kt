/*
 * Callback that navigates to the home tab route path with default options on every call.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToCart2(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.HomeTabRoute.pattern.path)
    }
}
