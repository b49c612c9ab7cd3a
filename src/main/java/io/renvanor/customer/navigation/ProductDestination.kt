package io.renvanor.customer.navigation

import androidx.appcompat.resources.c
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.product.ProductDetailsScreen

/**
 * Sets the bottom bar from the route arguments, then shows the product details screen.
 */
internal class ProductDestination(
    private val bottomBarVisibleState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController
) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        systemUiController.SetSystemBarsColors(statusBarDarkContent = true)

        // A missing productId or clickOrigin throws IllegalArgumentException during composition.
        val productId = requireNotNull(entry.arguments?.getString("productId")) {
            "\"productId\" parameter wasn't found. Please make sure it's set!"
        }

        val clickOrigin = requireNotNull(entry.arguments?.getString("clickOrigin")) {
            "\"source\" parameter wasn't found. Please make sure it's set!"
        }

        // Bundle.getBoolean reads a missing key as false. So true applies only when the entry has
        // no arguments bundle at all.
        val showBottomBar = entry.arguments?.getBoolean("showBottomBar") ?: true
        bottomBarVisibleState.value = showBottomBar

        // Same rule as above: the default of true applies only without an arguments bundle.
        val showRecommendations = entry.arguments?.getBoolean("showRecommendations") ?: true

        // The recommendation lambda's parameters shadow productId and clickOrigin, so it opens the
        // chosen product, not this one.
        ProductDetailsScreen(
            productId = productId,
            clickOrigin = clickOrigin,
            onNavigateBack = c.r(
                { navController.popBackStack() },
                currentComposer
            ) as () -> Unit,
            onNavigateToCart = c.r(
                {
                    navController.navigate(Route.CartRoute)
                },
                currentComposer
            ) as () -> Unit,
            onNavigateToRecommendedProduct = c.r(
                { productId: String, clickOrigin: String ->
                    navController.navigate(
                        route = ProductDetailsRoute().createRoute(
                            productId = productId,
                            clickOrigin = clickOrigin
                        )
                    )
                },
                currentComposer
            ) as (String, String) -> Unit,
            onNavigateToRecommendationsSeeAll = c.r(
                { productId: String ->
                    navController.navigate(
                        route = SeeAllRoute().createRoute(productId = productId)
                    )
                },
                currentComposer
            ) as (String) -> Unit,
            onNavigateToSearchSuggestions = c.r(
                navController::navigateToSearch,
                currentComposer
            ) as (String) -> Unit,
            onNavigateToCategories = c.r(
                {
                    // Categories opens with AddToCart as its origin.
                    navController.navigate(
                        route = Route.MainRoute.CategoriesTabRoute.CategoriesRoute()
                            .createRoute(CategoriesOrigin.AddToCart)
                    )
                },
                currentComposer
            ) as () -> Unit,
            onNavigateToFavorites = c.r(
                {
                    navController.navigate(Route.FavoritesRoute)
                },
                currentComposer
            ) as () -> Unit,
            showRecommendations = showRecommendations
        )
    }
}
