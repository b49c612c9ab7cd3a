/*
 * Pushes the payment methods sheet route's pattern path onto the controller's back stack with
 * default navigation options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToSettingsAltAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate(Route.MainRoute.PaymentMethodsSheetRoute.pattern.path)
}
