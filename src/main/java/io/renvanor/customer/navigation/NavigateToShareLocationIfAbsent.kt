package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToShareLocationIfAbsent(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        val route = Route.CheckoutAddressRoute.ShareLocationRoute.pattern.path
        // Navigates to the route only when it is not already on the back stack
        if (!navController.popBackStack(route, inclusive = false))
            // Reached only when popBackStack found no match; otherwise the pop already left the
            // existing entry on top.
            navController.navigate(route) {
                popUpTo(route) {
                    inclusive = true
                }
            }
    }
}
