/*
 * Composes a see-all listing of bestselling products for a back-stack entry and reads no arguments
 * from it. Each composition sets the system bar icons to light, raises the shared loading flag,
 * then builds the feature screen. That screen gets a view model from the owner supplied at
 * construction and navigation callbacks that all go through one NavHostController.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.seeall.presentation.SeeAllScreenType
import io.renvanor.customer.feature.seeall.presentation.SeeAllScreen
import io.renvanor.customer.feature.seeall.presentation.SeeAllViewModel

/**
 * Works like SeeAllDefaultScreen but shows the bestsellers.
 */
internal class SeeAllAlternateScreen(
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
        // Checkout clears this flag, but the see-all destinations set it to true on each
        // composition. The MutableState is shared by reference, so every holder of it sees the
        // change.
        loadingState.value = true
        // This name resolves to the imported feature composable, because explicit imports outrank
        // same-package declarations; it does not refer to the SeeAllScreen class in this package.
        SeeAllScreen(
            viewModel = hiltViewModel(viewModelStoreOwner),
            type = SeeAllScreenType.Bestsellers,
            navigateBack = { navController.popBackStack() },
            navigateToHome = NavigateToHomeTabAction(navController),
            navigateToProductDetails = NavigateToProductSourceAction(navController),
            navigateToDeliveryFees = NavigateToDeliveryFeesSheetAction(navController),
            navigateToPaymentMethods = NavigateToRouteO(navController)
        )
    }
}
