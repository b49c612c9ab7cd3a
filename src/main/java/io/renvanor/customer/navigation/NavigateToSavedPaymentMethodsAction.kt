/*
 * Pushes the saved payment methods route on each call with default options, leaving all existing
 * entries on the stack.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute

class NavigateToSavedPaymentMethodsAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(MainRoute.SavedPaymentMethodsRoute.pattern.route)
    }
}
