/*
 * Navigates to the profile address list, building its route with the "home" argument; with default
 * options, each call pushes a new entry.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.ProfileAddressRoute

internal class NavigateHomeAction(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        val route = ProfileAddressRoute.ProfileAddressListRoute.createRoute("home")
        navController.navigate(route)
    }
}
