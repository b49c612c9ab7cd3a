/*
 * Opens the delivery fees sheet by its pattern route, using default options, so repeated calls
 * stack duplicate sheet entries.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute

class NavigateToDeliveryFeesSheetAction4(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(MainRoute.DeliveryFeesSheetRoute.pattern.route)
    }
}
