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
        // The icon tint is applied again on every composition of this destination.
        systemUiController.SystemBarsWithIconTint(lightStatusBar = true)
        val viewModel = hiltViewModel<ShareLocationViewModel>()

        // navigateIfBackstackNotHas reuses an existing share-location entry instead of pushing a
        // second one. navigateWithOptions hands the controller's own navigate straight to the
        // screen.
        ShareLocationScreen(
            viewModel = viewModel,
            navigateWithOptions = navController::navigate,
            navigateIfBackstackNotHas = NavigateToShareLocationIfAbsent(navController)
        )
    }
}
