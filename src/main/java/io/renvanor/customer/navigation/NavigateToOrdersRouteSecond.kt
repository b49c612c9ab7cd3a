/*
 * A no-argument callback that navigates to the payment-methods sheet route's pattern path, adding
 * it on top of the current back stack.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToOrdersRouteSecond(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.PaymentMethodsSheetRoute.pattern.path)
    }
}
