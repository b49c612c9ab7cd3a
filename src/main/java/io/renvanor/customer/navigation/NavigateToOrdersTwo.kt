/*
 * Callback that opens the home tab route path on every call, with default navigation options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToOrdersTwo(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.HomeTabRoute.pattern.path)
    }
}
