/*
 * A no-argument callback that pushes the payment-methods sheet route onto the controller's back
 * stack, leaving the entries below in place.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToOrdersRoute(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.PaymentMethodsSheetRoute.pattern.path)
    }
}
