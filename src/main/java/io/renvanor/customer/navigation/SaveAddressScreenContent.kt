/*
 * Renders the save-address destination. It applies SystemBarsWithIconTint, then shows
 * SaveAddressScreen with a Hilt SaveAddressViewModel and three callbacks: navigate up, a route
 * navigation with pop-up, and NavigateToRouteAndClear, which opens the new-challenge route.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.SaveAddressScreen
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.SaveAddressViewModel

class SaveAddressScreenContent(private val systemUiController: SystemUiController, private val navController: NavHostController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        SystemBarsWithIconTint(systemUiController = systemUiController)
        // The arguments are positional, so their order must match SaveAddressScreen's parameters.
        // Reordering the callbacks could rewire actions silently if their types match.
        SaveAddressScreen(
            hiltViewModel<SaveAddressViewModel>(),
            NavigateUpAction(navController = navController), NavigateToRouteWithPopUp(navController = navController),
            NavigateToRouteAndClear(navController = navController)
        )
    }
}
