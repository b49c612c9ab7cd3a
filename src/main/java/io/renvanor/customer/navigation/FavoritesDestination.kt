/*
 * Renders the favorites destination. Each composition sets light status bar content, marks the
 * status bar visible, and shows FavoritesScreen wired to navigation actions built from the given
 * controller.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.feature.favorites.presentation.FavoritesScreen
import io.renvanor.customer.feature.favorites.presentation.FavoritesViewModel

/**
 * Implements the composable content function type, so an instance can be handed to a graph
 * destination directly; the state, owner and controller all come from the caller.
 */
internal class FavoritesDestination(
    private val systemUiController: SystemUiController,
    private val statusBarVisibleState: MutableState<Boolean>,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {

    /**
     * The FavoritesViewModel is fetched from the supplied viewModelStoreOwner, so its lifetime
     * follows that owner rather than this back stack entry.
     */
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        systemUiController.SetSystemBarsColors(statusBarDarkContent = false)

        // Written during composition, so the value is set back to true each time this destination
        // recomposes.
        statusBarVisibleState.value = true

        // Products opened from favorites always carry "favorites" as their click origin.
        FavoritesScreen(
            viewModel = hiltViewModel<FavoritesViewModel>(viewModelStoreOwner = viewModelStoreOwner),
            onFindYourFavoritesClicked = { navController.popBackStack() },
            navigateToProductDetailsPage = { NavigateToProductSourceAction(navController)(it, CartSource.FAVORITES.key) },
            navigateToDeliveryFees = NavigateToDeliveryFeesSheetAction2(navController = navController),
            navigateToPaymentMethods = NavigateToRouteO(navController = navController)
        )
    }
}
