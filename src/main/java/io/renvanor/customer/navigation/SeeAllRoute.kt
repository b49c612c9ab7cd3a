/*
 * Builds the composable content for the personalized-home see-all list. Each composition applies
 * the system bar colors with light navigation bar icons, marks the status bar visible, takes the
 * view model from the supplied store owner, and wires the screen's navigation callbacks to helpers
 * bound to the same controller.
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

fun SeeAllRoute(
    systemUiController: SystemUiController,
    statusBarVisible: MutableState<Boolean>,
    viewModelStoreOwner: ViewModelStoreOwner,
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    return {
        // Set system bars colors
        SetSystemBarsColors(systemUiController, darkIcons = false)

        // Written directly during composition, so every recomposition forces the shared flag back
        // to true while this destination is shown.
        statusBarVisible.value = true
        // Scoped to viewModelStoreOwner rather than this back stack entry, so the same
        // SeeAllViewModel instance can outlive this destination for as long as that owner lives.
        val viewModel = hiltViewModel<SeeAllViewModel>(viewModelStoreOwner)

        SeeAllScreen(
            viewModel = viewModel,
            type = SeeAllScreenType.PersonalizedHome,
            navigateBack = { navController.popBackStack() },
            navigateToHome = NavigateToHomeTabAction(navController),
            navigateToProductDetails = NavigateToProductSourceAction(navController),
            navigateToDeliveryFees = NavigateToDeliveryFeesSheetAction(navController),
            navigateToPaymentMethods = NavigateToRouteO(navController)
        )
    }
}
