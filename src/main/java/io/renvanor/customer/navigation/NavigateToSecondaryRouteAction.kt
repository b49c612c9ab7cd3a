/*
 * No-argument callback that navigates the given NavController to GuestAddressRoute's path.
 * HomeScreenContent2 passes it to HomeScreen as the guest-address action.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavController
import io.renvanor.customer.navigation.Route.GuestAddressRoute

// General Actions
internal class NavigateToSecondaryRouteAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(GuestAddressRoute.pattern.path)
    }
}
