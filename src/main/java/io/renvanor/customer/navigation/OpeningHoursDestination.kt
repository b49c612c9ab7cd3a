/*
 * Renders the opening hours destination. On each composition it sets light status bar content,
 * shows the bottom bar, and displays OpeningHoursScreen with back and change-address actions.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.openinghours.presentation.OpeningHoursScreen
import io.renvanor.customer.feature.openinghours.presentation.OpeningHoursViewModel

internal class OpeningHoursDestination(
    bottomBarVisibleState: MutableState<Boolean>,
    navController: NavHostController,
    systemUiController: SystemUiController
) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        systemUiController.SetSystemBarsColors(statusBarDarkContent = false)

        bottomBarVisibleState.value = true

        // navigateChangeAddress opens the profile address list through NavigateHomeAction; the
        // ViewModel comes from the composition's current owner, not from an owner passed in.
        OpeningHoursScreen(
            viewModel = hiltViewModel<OpeningHoursViewModel>(),
            navigateBack = navController::popBackStack,
            navigateChangeAddress = NavigateHomeAction(navController)
        )
    }

    /**
     * These are initialized from the constructor parameters during construction, before invoke can
     * run, so their position after invoke is harmless.
     */
    private val bottomBarVisibleState = bottomBarVisibleState
    private val navController = navController
    private val systemUiController = systemUiController
}
