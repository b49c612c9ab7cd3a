/*
 * Renders the complementary-products list for one product. It reads the required productId
 * argument, sets light status bar content, marks the status bar visible, and shows SeeAllScreen
 * wired to navigation actions.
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
 * The SeeAllViewModel is fetched from the supplied viewModelStoreOwner, so its lifetime follows
 * that owner rather than this back stack entry.
 */
internal class SeeAllDestination(
    private val systemUiController: SystemUiController,
    private val statusBarVisibleState: MutableState<Boolean>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        systemUiController.SetSystemBarsColors(statusBarDarkContent = false)

        // Throws IllegalArgumentException if the entry lacks arguments or productId; the id then
        // becomes the ComplementaryProducts screen type.
        val productId = requireNotNull(entry.arguments?.getString("productId")) {
            "\"productId\" parameter wasn't found. Please make sure it's set!"
        }

        // Set during composition after the argument check, so a missing productId fails before
        // this state changes.
        statusBarVisibleState.value = true

        // Recommended products open with the origin the list reports.
        SeeAllScreen(
            viewModel = hiltViewModel<SeeAllViewModel>(viewModelStoreOwner = viewModelStoreOwner),
            type = SeeAllScreenType.ComplementaryProducts(productId),
            navigateBack = { navController.popBackStack() },
            navigateToHome = NavigateToHomeTabAction(navController),
            navigateToProductDetails = NavigateToProductSourceAction(navController),
            navigateToDeliveryFees = NavigateToDeliveryFeesSheetAction(navController),
            navigateToPaymentMethods = NavigateToRouteO(navController)
        )
    }
}
