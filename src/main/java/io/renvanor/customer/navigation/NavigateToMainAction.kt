/*
 * Navigates to the delivery fees sheet route's path with default options, on top of the current
 * back stack.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToMainAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate(Route.MainRoute.DeliveryFeesSheetRoute.pattern.path)
}
