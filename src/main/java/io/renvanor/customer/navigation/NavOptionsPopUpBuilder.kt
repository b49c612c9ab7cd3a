/*
 * Navigation options that pop the back stack up to the share-location route and remove that entry
 * as well.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder

object NavOptionsPopUpBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(
            route = Route.CheckoutAddressRoute.ShareLocationRoute.pattern.path,
        ) {
            inclusive = true
        }
    }
}
