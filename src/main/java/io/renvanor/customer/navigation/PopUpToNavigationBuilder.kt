/*
 * Navigation options that pop the back stack up to and including MainRoute.CheckoutRoute before
 * the new destination is pushed.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder
import io.renvanor.customer.navigation.Route.MainRoute.CheckoutRoute

internal object PopUpToNavigationBuilder: (NavOptionsBuilder) -> Unit{
    override fun invoke(builder: NavOptionsBuilder) {
       builder.popUpTo(CheckoutRoute.pattern.path, PopUpToInclusiveConfig)
    }
}
