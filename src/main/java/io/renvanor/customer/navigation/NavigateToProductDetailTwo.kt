/*
 * Callback that builds the complementary-recommendations "see all" path by filling "productId"
 * with the given id, then navigates there.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToProductDetailTwo(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(productId: String) {
        val route =
            Route.MainRoute.SeeAllComplementaryRecommendationsRoute.buildPath(mapOf("productId" to productId))
        navController.navigate(route)
    }
}
