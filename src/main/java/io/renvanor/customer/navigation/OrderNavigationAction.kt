/*
 * Replaces the current entry with the thank-you screen, built from the order id and boost flag.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute.ThankYouRoute

class OrderNavigationAction(
    private val navController: NavHostController
) : (String, Boolean) -> Unit {
    override fun invoke(orderId: String, isBoostOrder: Boolean) {
        // Popping first means back from thank-you skips the screen this was called from.
        navController.popBackStack()
        navController.navigate(ThankYouRoute.createRoute(orderId, isBoostOrder))
    }
}
