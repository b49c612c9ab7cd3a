/*
 * Navigates to the main route's pattern path, first popping up to and including the checkout
 * address route via NavigateWithPopUpBuilder.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToRouteWithPopUp(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = Route.MainRoute.pattern.path,
            builder = NavigateWithPopUpBuilder
        )
    }
}
