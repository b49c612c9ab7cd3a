/*
 * Pushes the home tab route's pattern path; with no options, repeated calls stack duplicate
 * entries.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToCartRoute2(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.HomeTabRoute.pattern.path)
    }
}
