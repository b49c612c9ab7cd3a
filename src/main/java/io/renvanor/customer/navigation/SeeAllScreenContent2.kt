package io.renvanor.customer.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.seeall.presentation.SeeAllIntent
import io.renvanor.customer.feature.seeall.presentation.SeeAllScreen
import io.renvanor.customer.feature.seeall.presentation.SeeAllViewModel

/**
 * Composable body for the see-all destination. It sets the system bars, marks loading, and wires
 * the screen's navigation callbacks.
 */
class SeeAllScreenContent2(private val systemUiController: SystemUiController, private val isLoadingState: MutableState<Boolean>, private val storeOwner: ViewModelStoreOwner, private val navController: NavHostController) : (NavBackStackEntry, Composer?, Int) -> Unit {
    override fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        changed: Int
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
            SeeAllIntent.LoadMoreIntent,
            BackStackEntryProvider(navController),
            NavigateToIRouteAction(navController),
            NavigateToProductSource(navController),
            NavigateToGDestination(navController),
            NavigateToOAlt(navController)
        )
    }
}
