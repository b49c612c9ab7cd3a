package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.seeall.presentation.SeeAllIntent
import io.renvanor.customer.feature.seeall.presentation.SeeAllScreen

/**
 * Works like SeeAllScreen but reads no route arguments and starts with DismissIntent. It uses the
 * graph provider and the Alt orders callback.
 */
internal class SeeAllDefaultScreen(
    private val systemUiController: SystemUiController,
    private val loadingState: MutableState<Boolean>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        it: NavBackStackEntry
    ) {
        systemUiController.SetSystemBarsColors(darkIcons = false)
        // Runs on every recomposition, and this class never resets it to false.
        loadingState.value = true
        // hiltViewModel uses the injected owner, so this screen shares its view model with any
        // other destination given that same owner.
        SeeAllScreen(
            viewModel = hiltViewModel(viewModelStoreOwner),
            intent = SeeAllIntent.DismissIntent,
            findNavigate = NavControllerGraphProvider(navController),
            onPurchaseClick = { productId ->
                navController.navigate(
                    Route.MainRoute.ProductDetailsRoute.createRoute(
                        productId = productId,
                    )
                )
            },
            onFavoriteUpdated = { productId, quickAdd ->
                navController.navigate(
                    Route.MainRoute.ProductDetailsRoute.createRoute(
                        productId = productId,
                        openQuickAdd = quickAdd
                    )
                )
            },
            onProductClicked = { productId ->
                navController.navigate(
                    Route.MainRoute.ProductDetailsRoute.createRoute(productId)
                )
            },
            navigateToOrder = NavigateToOrdersRouteAlt(navController)
        )
    }
}
