/*
 * Each call pushes the payment-methods sheet route, taken as its plain pattern path, onto the back
 * stack of the controller given at construction.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToOrdersRouteAlt(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.PaymentMethodsSheetRoute.pattern.path)
    }
}
