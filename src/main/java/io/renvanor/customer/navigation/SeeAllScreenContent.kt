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
 * Renders the see-all screen for one product section. Both route arguments are required, and the
 * view model is resolved from the given store owner rather than from this back-stack entry.
 */
internal class SeeAllScreenContent(
    private val systemUiController: SystemUiController,
    private val loadingState:MutableState<Boolean>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(navEntry: NavBackStackEntry) {

        systemUiController.SetSystemBarsColors(statusBarDarkContent = false)
        // A missing argument throws during composition instead of showing an empty section.
        val productSectionId = navEntry.arguments?.getString("productSectionId") ?: throw kotlin.IllegalArgumentException(
            "\"productSectionId\" parameter wasn't found. Please make sure it's set!")
        val productSectionName = navEntry.arguments?.getString("productSectionName") ?: throw kotlin.IllegalArgumentException(
            "\"productSectionName\" parameter wasn't found. Please make sure it's set!")

        // The shared loading flag is raised again on every composition of this entry.
        loadingState.value = true

        // Every entry rendered with the same store owner gets the same SeeAllViewModel instance.
        SeeAllScreen(
            viewModel = hiltViewModel<SeeAllViewModel>(viewModelStoreOwner = viewModelStoreOwner),
            type = SeeAllScreenType.ProductSection(productSectionId, productSectionName),
            navigateBack = { navController.popBackStack() },
            navigateToHome = NavigateToHomeTabAction(navController),
            navigateToProductDetails = NavigateToProductSourceAction(navController),
            navigateToDeliveryFees = NavigateToDeliveryFeesSheetAction(navController),
            navigateToPaymentMethods = NavigateToRouteO(navController),
        )
    }
}
