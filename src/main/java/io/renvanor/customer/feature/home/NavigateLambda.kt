/*
 * Navigation options block that pops back to navTarget's route, keeping that entry, and sets
 * launchSingleTop so the target is not stacked twice.
 */
package io.renvanor.customer.feature.home

import androidx.navigation.NavOptionsBuilder
import io.renvanor.customer.navigation.Route

internal class NavigateLambda(private val navTarget: Route) : Function1<NavOptionsBuilder, Unit> {

    override fun invoke(navOptions: NavOptionsBuilder): Unit {
        navOptions.popUpTo(navTarget.pattern.route) {}
        navOptions.launchSingleTop = true
    }
}
