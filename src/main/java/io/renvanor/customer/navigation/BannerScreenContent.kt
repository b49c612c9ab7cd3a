/*
 * Shows a banner destination by composing BannerScreen with navigation actions that all use the
 * same controller. Before that it calls SetSystemBarsColors with darkIcons false, requires a
 * bannerId argument and sets the shared loading flag to false.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.banners.BannerScreen
import io.renvanor.customer.feature.banners.BannerViewModel

internal class BannerScreenContent(
    private val systemUiController: SystemUiController,
    private val loadingState: MutableState<Boolean>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val navController: NavHostController
    ): @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        SetSystemBarsColors(systemUiController, darkIcons = false)
        val bannerId = requireNotNull(backStackEntry.arguments?.getString("bannerId")) {
            "\"bannerId\" parameter wasn't found. Please make sure it's set!"
        }
        // Writing the shared MutableState during composition sets it to false on every
        // recomposition, while ProfileScreenContent sets the same kind of flag to true.
        loadingState.value = false
        // The view model is scoped to the viewModelStoreOwner passed in rather than to this back
        // stack entry, so it lives as long as that owner.
        val viewModel = hiltViewModel<BannerViewModel>(viewModelStoreOwner)
        // The first three actions are wrapped in remember, so they keep the same instances across
        // recompositions, while the delivery-fees and payment-methods actions are rebuilt each
        // time.
        BannerScreen(
            viewModel = viewModel,
            bannerId = bannerId,
            navigateBack = remember { { navController.popBackStack() } },
            navigateToHome = remember { NavigateToHomeTabAction(navController) },
            navigateToProduct = remember { NavigateToBannerProduct(navController) },
            navigateToDeliveryFees = NavigateToDeliveryFeesSheetAction(navController),
            navigateToPaymentMethods = NavigateToRouteO(navController)
        )
    }

}
