/*
 * Pushes the profile address map route with its clickOrigin value set to the source fixed at
 * construction, so one instance always reports the same origin.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateWithClickOrigin(
    private val navController: NavHostController,
    private val source: String,
) : () -> Unit {
    override fun invoke() {
        val route = Route.ProfileAddressRoute.ProfileAddressMapRoute
            .buildPath(mapOf("clickOrigin" to source))
        navController.navigate(route)
    }
}
