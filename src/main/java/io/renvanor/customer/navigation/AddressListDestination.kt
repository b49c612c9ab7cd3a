/*
 * Shows the address list screen for one navigation entry. It reads the required clickOrigin
 * argument, clears the shared loading flag and sets the system bar colours. It then hands
 * AddressListRoute a Hilt view model and navigation callbacks that carry the same clickOrigin.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.profile.address.list.view.AddressListRoute

internal class AddressListDestination(
    private val loadingState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // Throws IllegalArgumentException when the entry has no arguments or no clickOrigin
        // string, so every navigation to this destination must supply one.
        val clickOrigin = requireNotNull(
            it.arguments?.getString("clickOrigin")
        ) {
            "\"clickOrigin\" parameter wasn't found. Please make sure it's set!"
        }

        loadingState.value = false
        SetSystemBarsColors(systemUiController = systemUiController)

        AddressListRoute(
            viewModel = hiltViewModel(),
            navigateBack = PopBackStackToRoute(navController),
            navigateToMap = NavigateWithClickOrigin(navController, clickOrigin),
            navigateToEditAddress = NavigateWithClickOriginAlt(navController, clickOrigin),
            sourceScreen = clickOrigin,
        )
    }
}
