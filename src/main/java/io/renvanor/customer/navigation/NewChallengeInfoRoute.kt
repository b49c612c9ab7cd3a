/*
 * Composable destination content for the new-challenge info screen. It sets light system bar
 * icons, gets its view model from Hilt, and gives the screen two navigation callbacks that share
 * the same controller.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.renvanor.customer.feature.newchallenge.presentation.NewChallengeInfoScreen
import io.renvanor.customer.feature.newchallenge.presentation.NewChallengeInfoViewModel

class NewChallengeInfoRoute(
    private val systemUiController: com.google.accompanist.systemuicontroller.SystemUiController,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        // darkIcons = false asks for light icons on the system bars before the screen draws.
        SetSystemBarsColors(systemUiController = systemUiController, darkIcons = false)
        val viewModel: NewChallengeInfoViewModel = hiltViewModel()
        // Going home uses NavigateWithBuilderToMain, while links open in the web view route
        // through NavigateToWebUrlAction.
        NewChallengeInfoScreen(
            viewModel = viewModel,
            navigateHome = NavigateWithBuilderToMain(navController),
            navigateToWebView = NavigateToWebUrlAction(navController)
        )
    }
}
