/*
 * Performs the same navigation as NavigateToRouteO: it opens the payment methods sheet route
 * through its pattern, with no options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToRouteO2(
    private val navController: NavHostController
    ) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Route.MainRoute.PaymentMethodsSheetRoute.pattern.route
        )
    }
}
