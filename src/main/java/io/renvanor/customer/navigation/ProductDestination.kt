/*
 * Renders product details from back stack arguments: the product id and click origin are required,
 * while the bottom bar and recommendation flags are optional. Each composition sets dark status
 * bar content and writes the bottom bar flag into the caller's state before showing
 * ProductDetailsScreen.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.product.ProductDetailsScreen

internal class ProductDestination(
    private val bottomBarVisibleState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController
) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        systemUiController.SetSystemBarsColors(statusBarDarkContent = true)

        // requireNotNull throws IllegalArgumentException when the entry has no arguments or no
        // productId string, so any route that reaches here must carry it.
        val productId = requireNotNull(entry.arguments?.getString("productId")) {
            "\"productId\" parameter wasn't found. Please make sure it's set!"
        }

        val clickOrigin = requireNotNull(entry.arguments?.getString("clickOrigin")) {
            "\"source\" parameter wasn't found. Please make sure it's set!"
        }

        // The true fallback is used only when the entry has no arguments bundle.
        val showBottomBar = entry.arguments?.getBoolean("showBottomBar") ?: true
        bottomBarVisibleState.value = showBottomBar

        val showRecommendations = entry.arguments?.getBoolean("showRecommendations") ?: true

        // isCompact is always false here, and clickOrigin is passed on as launchSource.
        ProductDetailsScreen(
            productId = productId,
            launchSource = clickOrigin,
            navigateBack = { navController.popBackStack() },
            navigateToHome = NavigateToHomeTabAction(navController),
            navigateToProductDetails = NavigateToProductSourceAction(navController),
            navigateToSeeAllSimilarRecommendations = NavigateToProductDetail3(navController),
            navigateToSeeAllComplementaryRecommendations = NavigateToProductDetailTwo(navController),
            navigateToDeliveryFees = NavigateToDeliveryFeesSheetAction2(navController = navController),
            navigateToPaymentMethods = NavigateToRouteO(navController = navController),
            isCompact = false,
            showRecommendations = showRecommendations
        )
    }
}
