/*
 * Opens the see-all screen for one product section, passing the id and name to buildPath under
 * fixed keys. For example, "s1" and "Deals" give the map productSectionId=s1,
 * productSectionName=Deals.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToProductSection(
    private val navController: NavHostController
) : (String, String) -> Unit {
    override fun invoke(productSectionId: String, productSectionName: String) {
        navController.navigate(
            Route.MainRoute.SeeAllProductSectionRoute.buildPath(
                params = mapOf("productSectionId" to productSectionId, "productSectionName" to productSectionName)
            )
        )
    }
}
