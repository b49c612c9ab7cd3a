/*
 * A no-argument action that navigates to the payment methods sheet through its pattern route, just
 * as NavigateToRouteO2 does.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToRouteO(
    private val navController: NavHostController
    ) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Route.MainRoute.PaymentMethodsSheetRoute.pattern.route
        )
    }
}
