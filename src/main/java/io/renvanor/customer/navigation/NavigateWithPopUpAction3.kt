/*
 * Navigates to the checkout address route with the navigation options in PopUpNavigationAction.
 * Both are imported under aliases, so CheckoutRoute and CheckoutNavOptionsConfig here refer to
 * those names.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavController
import io.renvanor.customer.navigation.Route.CheckoutAddressRoute as CheckoutRoute
import io.renvanor.customer.navigation.PopUpNavigationAction as CheckoutNavOptionsConfig

internal class NavigateWithPopUpAction3(
    private val navController: NavController
): Function0<Unit>{
    override fun invoke() {
        navController.navigate(CheckoutRoute.pattern.path, CheckoutNavOptionsConfig)
    }
}
