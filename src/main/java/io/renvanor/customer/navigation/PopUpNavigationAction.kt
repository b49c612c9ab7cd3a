/*
 * Navigation options that pop every entry down to and including the checkout address route before
 * pushing the new destination.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder
import io.renvanor.customer.navigation.Route.CheckoutAddressRoute

object PopUpNavigationAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(CheckoutAddressRoute.pattern.route, InclusivePopUpToBlock)
    }
}
