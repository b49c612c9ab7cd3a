/*
 * Opens the payment methods sheet route with default options; the route pattern is used as is,
 * with no arguments filled in.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute

internal class NavigateToSectionAction(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navController.navigate(MainRoute.PaymentMethodsSheetRoute.pattern.route)
    }
}
