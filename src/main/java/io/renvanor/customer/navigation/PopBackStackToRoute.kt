/*
 * Pops the profile address route entry together with every entry above it, so the screen beneath
 * the address flow ends up on top.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class PopBackStackToRoute(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack(
            Route.ProfileAddressRoute.pattern.path,
            inclusive = true
        )
    }
}
