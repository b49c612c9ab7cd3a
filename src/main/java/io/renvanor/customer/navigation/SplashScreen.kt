/*
 * Composes the splash destination: it paints the status bar white, gets a SplashViewModel and lets
 * the feature screen choose where to go next. The chosen route goes through
 * NavigateToRouteFromSplash, which removes the splash entry while it navigates.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.onboarding.splash.presentation.SplashScreen
import io.renvanor.customer.feature.onboarding.splash.presentation.SplashViewModel
import io.renvanor.customer.uicore.navigation.LocalNavHostController

internal class SplashScreen(private val systemUiController : SystemUiController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        it: NavBackStackEntry
    ) {
        // The controller comes from the composition local, not the constructor, so this must
        // compose under a LocalNavHostController provider.
        val navController = LocalNavHostController.current
        SetSystemBarsColors(
            systemUiController,
            statusBarColor = Color.White
        )
        val viewModel = hiltViewModel<SplashViewModel>()
        // This resolves to the imported feature SplashScreen, because explicit imports outrank
        // this same-named class. A new callback wrapping the controller is created on each
        // composition.
        SplashScreen(
            viewModel = viewModel,
            navigateTo = NavigateToRouteFromSplash(navController),
        )
    }
}
