/*
 * A no-argument action that opens the SeeAllBestSellersRecommendationsRoute through its pattern
 * string, with default navigation options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToRouteW(
    private val navController: NavHostController
    ) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            Route.MainRoute.SeeAllBestSellersRecommendationsRoute.pattern.route
        )
    }
}
