/*
 * Navigates to the edit profile route's path with default navigation options, which pushes a new
 * entry onto the back stack.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToOrdersAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Route.ProfileAddressRoute.EditProfileRoute.pattern.path
        )
    }
}
