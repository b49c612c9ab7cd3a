/*
 * Options lambda popping the back stack to the home tab pattern, keeping that destination.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder

object NavigateToRouteLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.apply {
            popUpTo(Route.MainRoute.HomeTabRoute.pattern.route)
        }
    }
}
