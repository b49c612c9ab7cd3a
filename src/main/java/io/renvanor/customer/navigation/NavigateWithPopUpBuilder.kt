/*
 * Options block that pops up to the checkout address route and removes that route too, because
 * PopUpToInclusiveBuilder2 sets inclusive.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder

object NavigateWithPopUpBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(
            Route.CheckoutAddressRoute.pattern.path, PopUpToInclusiveBuilder2
        )
    }
}
