/*
 * A no-argument action that opens the SeeAllPersonalisedRecommendationsRoute through its pattern
 * string, with default navigation options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToRouteZ(
    private val navController: NavHostController
    ) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Route.MainRoute.SeeAllPersonalisedRecommendationsRoute.pattern.route
        )
    }
}
