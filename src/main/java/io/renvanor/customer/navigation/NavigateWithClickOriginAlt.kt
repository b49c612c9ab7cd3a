/*
 * Pushes the profile address details route on every call. buildPath puts the constructor's source
 * into clickOrigin, so each instance always reports the same origin.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateWithClickOriginAlt(
    private val navController: NavHostController,
    private val source: String,
) : () -> Unit {
    override fun invoke() {
        val route = Route.ProfileAddressRoute.ProfileAddressDetailsRoute
            .buildPath(mapOf("clickOrigin" to source))
        navController.navigate(route)
    }
}
