/*
 * Opens the same payment methods sheet route as NavigateToSectionAction, passing it through the
 * named route parameter.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute

internal class NavigateToSectionAltAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = MainRoute.PaymentMethodsSheetRoute.pattern.route)
    }
}
