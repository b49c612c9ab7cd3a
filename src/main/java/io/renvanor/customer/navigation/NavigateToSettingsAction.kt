/*
 * Navigates the given controller to the payment methods sheet route's pattern path with default
 * options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToSettingsAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate(Route.MainRoute.PaymentMethodsSheetRoute.pattern.path)
}
