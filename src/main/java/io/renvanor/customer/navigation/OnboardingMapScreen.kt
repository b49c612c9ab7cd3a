/*
 * Composes the onboarding map destination. It first tints the system bars, then shows the map
 * screen with a Hilt view model and three navigation callbacks that share one controller. Home and
 * back use shared action classes. The address callback opens the save-address checkout route
 * through its pattern, with no arguments.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.onboarding.address.map.presentation.OnBoardingMapScreen
import io.renvanor.customer.feature.onboarding.address.map.presentation.OnboardingMapViewModel

internal class OnboardingMapScreen(
    private val systemUiController: SystemUiController,
    private val navController: NavHostController
    ) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        SystemBarsWithIconTint(systemUiController = systemUiController)
        // hiltViewModel is called here without an owner, so it uses the default view model store
        // owner, unlike BannerScreenContent, which passes one in.
        OnBoardingMapScreen(
            viewModel = hiltViewModel<OnboardingMapViewModel>(),
            navigateHome = NavigateToRouteWithPopUp(navController),
            navigateBack = NavigateIfNotCurrentAction(navController),
            navigateToAddressScreen = { navController.navigate(
                Route.CheckoutAddressRoute.SaveAddressRoute.pattern.route)
            }
        )
    }

}
