/*
 * Composes the share-location step of address onboarding for a back-stack entry. It tints the
 * system bars, gets a ShareLocationViewModel and gives the feature screen two navigation callbacks
 * built on the constructor's controller.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.onboarding.address.sharelocation.presentation.ShareLocationScreen
import io.renvanor.customer.feature.onboarding.address.sharelocation.presentation.ShareLocationViewModel

internal class ShareLocationScreen(
    private val systemUiController: SystemUiController,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        it: NavBackStackEntry
    ) {
        SystemBarsWithIconTint(systemUiController = systemUiController)
        // This view model is scoped to this entry by default, so its state is dropped once the
        // entry leaves the back stack. The ShareLocationScreen call below resolves to the imported
        // composable, not to this class.
        val viewModel = hiltViewModel<ShareLocationViewModel>()

        // The map replaces the share-location entry; going back returns to the onboarding entry
        // already on the back stack, or opens it.
        ShareLocationScreen(
            viewModel = viewModel,
            navigateToMap = navController.NavigateWithOptionsAction(),
            navigateBack = NavigateIfNotCurrentAction(navController)
        )
    }
}
