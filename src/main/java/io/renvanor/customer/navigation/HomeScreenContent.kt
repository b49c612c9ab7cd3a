/*
 * Builds the home destination. It gets a HomeScreenContainerViewModel from Hilt for the current
 * store owner and hands it, with every constructor value unchanged, to HomeScreensContainer. The
 * visibility flag is a MutableState owned by the caller, so the caller and HomeScreensContainer
 * share one value, and onSizeChanged passes a Dp back to the caller.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.home.HomeScreenContainerViewModel

class HomeScreenContent(
    private val isVisible: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController,
    private val onSizeChanged: (androidx.compose.ui.unit.Dp) -> Unit
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Throws when no owner is provided, because hiltViewModel needs one to store the view
        // model in.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val viewModel: HomeScreenContainerViewModel =
            hiltViewModel<HomeScreenContainerViewModel>(viewModelStoreOwner)
        HomeScreensContainer(
            viewModel = viewModel,
            navController = navController,
            systemUiController = systemUiController,
            isVisible = isVisible,
            onSizeChanged = onSizeChanged
        )
    }
}
