/*
 * Navigates to the delivery fees sheet pattern route with default options, so no entries are
 * popped or reused.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute

class NavigateToDeliveryFeesSheetAction2(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(MainRoute.DeliveryFeesSheetRoute.pattern.route)
    }
}
