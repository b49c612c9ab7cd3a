/*
 * Navigates to the profile address list route built with clickOrigin set to "profile", using
 * default navigation options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToProfileAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Route.ProfileAddressRoute.ProfileAddressListRoute.createRoute(
                clickOrigin = "profile",
            )
        )
    }
}
