/*
 * Options block that pops the back stack down to the profile address list route, configuring that
 * pop with the builder given as the second argument.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder

object NavigateToRouteWithDefaultOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(
            Route.ProfileRoute.ProfileAddressListRoute.pattern.path,
            androidx.navigation.b0.g
        )
    }
}
