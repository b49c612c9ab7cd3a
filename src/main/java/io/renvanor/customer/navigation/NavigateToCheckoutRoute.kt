/*
 * Pushes the checkout route's pattern path as a new entry, with no pop or single-top options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToCheckoutRoute(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.CheckoutRoute.pattern.path)
    }
}
