/*
 * A no-argument action that opens the delivery fees sheet through its pattern route string, with
 * no arguments or options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToRouteG(
    private val navController: NavHostController
    ) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Route.MainRoute.DeliveryFeesSheetRoute.pattern.route
        )
    }
}
