/*
 * Navigates to the profile tab route pattern with default nav options, so the current screen stays
 * on the back stack.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute

internal class NavigateToRouteAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = MainRoute.ProfileTabRoute.pattern.route)
    }
}
