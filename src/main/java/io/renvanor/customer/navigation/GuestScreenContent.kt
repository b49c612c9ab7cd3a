/*
 * Supplies the guest map destination. It first styles the system bars through the shared
 * SystemUiController, then gets a GuestViewModel from Hilt and renders GuestMapScreen. The back
 * and home callbacks it passes are both built on the same NavHostController.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.onboarding.guest.presentation.GuestMapScreen
import io.renvanor.customer.feature.onboarding.guest.presentation.GuestViewModel

class GuestScreenContent(
    private val systemUiController: SystemUiController,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(navBackStackEntry: NavBackStackEntry) {
        SystemBarsWithIconTint(
            systemUiController = systemUiController
        )
        // Throws instead of composing without an owner, because hiltViewModel needs a store to
        // keep the view model in.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // The view model is tied to that owner, so recompositions of this content reuse it for as
        // long as the owner lives.
        val viewModel: GuestViewModel = hiltViewModel<GuestViewModel>(viewModelStoreOwner)
        GuestMapScreen(
            viewModel = viewModel,
            navigateBack = NavigateUpAction(navController),
            navigateHome = NavigateIfNotCurrentOnceAction(navController)
        )
    }
}
