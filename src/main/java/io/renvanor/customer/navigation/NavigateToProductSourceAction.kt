/*
 * Two-string callback that opens the product details route built from the product ID and source,
 * passing true for both remaining createRoute flags.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavController
import io.renvanor.customer.navigation.Route.MainRoute

internal class NavigateToProductSourceAction(
    private val navController: NavController
): Function2<String,String,Unit>{
    override fun invoke(productId:String, source:String) {
        navController.navigate(MainRoute.ProductDetailsRoute.createRoute(productId,source,true,true))
    }
}
