/*
 * Renders the search destination. It applies default system bar colours, sets the shared
 * visibility flag true and passes SearchScreen callbacks built on the nav controller. Back pops
 * one entry, and product details go through NavigateToProductSourceAction, with a null source
 * turned into an empty string. Delivery fees and payment methods open through their own action
 * classes.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.search.SearchScreen

class SearchScreenContent(private val visibleState: MutableState<Boolean>, private val navController: NavHostController, private val systemUiController: SystemUiController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        val it: androidx.navigation.NavBackStackEntry = backStackEntry

        SetSystemBarsColors(
            systemUiController = systemUiController
        )
        visibleState.value = true
        // The "searchQuery" argument is null when the entry has no arguments bundle or no such
        // key, and SearchScreen receives that null unchanged.
        SearchScreen(
            onBack = { navController.popBackStack() },
            navigateToProductDetails = { productId, source -> NavigateToProductSourceAction(navController = navController)(productId, source.orEmpty()) },
            // The main page's order-again "see all" opens the recently ordered products.
            onNavigateBack = { navController.navigate(Route.MainRoute.SeeAllRecentlyOrderedProductsRoute.pattern.route) },
            navigateToDeliveryFees = NavigateToDeliveryFeesSheetAction2(navController = navController),
            navigateToPaymentMethods = NavigateToRouteO(navController = navController),
            searchQuery = it.arguments?.getString("searchQuery")
        )
    }
}
