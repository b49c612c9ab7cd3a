/*
 * No-argument callback that navigates the given NavController to MainRoute.CheckoutRoute's path,
 * with no navigation options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavController
import io.renvanor.customer.navigation.Route.MainRoute

internal class NavigateToRouteAction2(
    private val navController: NavController
): Function0<Unit>{
    override fun invoke() {
        navController.navigate(MainRoute.CheckoutRoute.pattern.path)
    }
}
