/*
 * Pushes the payment-methods sheet route onto the held controller's back stack on each call, with
 * no popUpTo or other navigation options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToOrdersRouteThird(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.PaymentMethodsSheetRoute.pattern.path)
    }
}
