/*
 * A no-argument callback that pushes the delivery-fees sheet route onto the given controller's
 * back stack without popping anything.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToCartRoute(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.DeliveryFeesSheetRoute.pattern.path)
    }
}
