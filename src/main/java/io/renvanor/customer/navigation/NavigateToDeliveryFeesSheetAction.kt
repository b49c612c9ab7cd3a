/*
 * Pushes the delivery fees sheet route with no navigation options, so every call adds its own back
 * stack entry.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute

class NavigateToDeliveryFeesSheetAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(MainRoute.DeliveryFeesSheetRoute.pattern.route)
    }
}
