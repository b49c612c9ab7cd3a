/*
 * Navigates to the start root route, filling in the clickOrigin fixed at construction as its
 * argument and applying the shared ClickOriginNavOptions on every call.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateWithClickOrigin2(
    private val navController: NavHostController,
    private val clickOrigin: String
    )  : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Route.RootRoute.StartRoute.routeWithArguments(mapOf("clickOrigin" to clickOrigin)),
            ClickOriginNavOptions
        )
    }
}
