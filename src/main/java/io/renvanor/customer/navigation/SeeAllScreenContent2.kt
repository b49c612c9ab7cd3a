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
 * Composable body for the recently ordered see-all destination (the search page's order again). It sets the system bars, marks loading, and wires
 * the screen's navigation callbacks.
 */
class SeeAllScreenContent2(private val systemUiController: SystemUiController, private val isLoadingState: MutableState<Boolean>, private val storeOwner: ViewModelStoreOwner, private val navController: NavHostController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        SetSystemBarsColors(
            darkIcons = false,
            systemUiController = systemUiController
        )
        // Written on every composition, so this flag reads true whenever this screen is shown.
        isLoadingState.value = true
        SeeAllScreen(
            hiltViewModel<SeeAllViewModel>(
              viewModelStoreOwner = storeOwner
            ),
            SeeAllScreenType.FrequentlyOrdered,
            BackStackEntryProvider(navController),
            NavigateToHomeTabAction(navController),
            NavigateToProductSourceAction(navController),
            NavigateToDeliveryFeesSheetAction(navController),
            NavigateToRouteO(navController)
        )
    }
}
