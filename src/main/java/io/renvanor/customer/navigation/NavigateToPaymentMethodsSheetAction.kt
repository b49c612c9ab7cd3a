/*
 * Pushes the payment methods sheet route with default options, so each call stacks another sheet
 * entry over the current one.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute

class NavigateToPaymentMethodsSheetAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(MainRoute.PaymentMethodsSheetRoute.pattern.route)
    }
}
