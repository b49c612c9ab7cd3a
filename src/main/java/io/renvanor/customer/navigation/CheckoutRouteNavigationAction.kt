/*
 * Pushes the profile address list route built with the fixed argument "checkout". No options are
 * set, so each call adds another entry.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.ProfileAddressRoute.ProfileAddressListRoute

class CheckoutRouteNavigationAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(ProfileAddressListRoute.createRoute("checkout"))
    }
}
