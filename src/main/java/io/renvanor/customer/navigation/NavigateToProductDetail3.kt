/*
 * Callback that builds the similar-recommendations "see all" path by substituting the product id
 * into "productId", then navigates to it.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToProductDetail3(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(productId: String) {
        val route = Route.MainRoute.SeeAllSimilarRecommendationsRoute.buildPath(mapOf("productId" to productId))
        navController.navigate(route)
    }
}
