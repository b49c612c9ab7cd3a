package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options that pop the back stack up to the checkout address path, with
 * PopUpToInclusive configuring the pop.
 */
internal object NavigateWithCallbackAction : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(Route.CheckoutAddressRoute.pattern.path,
            PopUpToInclusive)
    }
}
