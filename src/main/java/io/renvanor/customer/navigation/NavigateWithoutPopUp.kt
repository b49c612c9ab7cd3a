/*
 * Pops the back stack down to the home tab route and keeps that entry, since inclusive is false,
 * and navigates nowhere new.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateWithoutPopUp(
    private val navController: NavHostController
    ) : () -> Unit {
    override fun invoke() {
        navController.popBackStack(
            Route.MainRoute.HomeTabRoute.pattern.route, false
        )
    }
}
