/*
 * Opens the delivery fees sheet route by its pattern path, pushing it with default navigation
 * options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToGymRoute(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.DeliveryFeesSheetRoute.pattern.path)
    }
}
