package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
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
 * The view model is scoped to the passed owner, not to this back stack entry, so every caller
 * using that owner gets the same instance. Navigation is left to the callbacks below.
 */
fun SeeAllRoute(
    systemUiController: SystemUiController,
    statusBarVisible: MutableState<Boolean>,
    viewModelStoreOwner: ViewModelStoreOwner,
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    return {
        // Set system bars colors
        SetSystemBarsColors(systemUiController, darkIcons = false)

        // Runs on every recomposition of this content, so the status bar is forced visible again
        // whenever the screen recomposes.
        statusBarVisible.value = true
        val viewModel = hiltViewModel<SeeAllViewModel>(viewModelStoreOwner)

        // RetryIntent is passed as a value, so the screen decides when to send it.
        SeeAllScreen(
            viewModel = viewModel,
            retryIntent = SeeAllIntent.RetryIntent,
            onInvokeNavigationState = {
                // Call methods on the NavController for navigation
                navController.navigateUp()
            },
            onStoreDelivery = {
                // Call methods on the NavController for navigation
                navController.navigate(Route.MainRoute.StoreDelivery.pattern.path)
            },
            onStoreAvailable = {
                // Call methods on the NavController for navigation
                navController.navigate(Route.MainRoute.StoreAvailable.pattern.path)
            },
            onPopBackStack = {
                navController.popBackStack()
            },
            onNavigate = { route: String ->
                navController.navigate(route)
            }
        )
    }
}
