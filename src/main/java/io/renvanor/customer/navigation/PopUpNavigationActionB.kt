/*
 * Options that pop the back stack through the splash route inclusively, so back navigation cannot
 * return to splash afterwards.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder
import io.renvanor.customer.navigation.Route.SplashRoute

object PopUpNavigationActionB : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(SplashRoute.pattern.route, InclusivePopUpToBlockB)
    }
}
