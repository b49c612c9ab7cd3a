/*
 * Renders the profile map screen for a back-stack entry that must carry a clickOrigin argument. It
 * reads that argument before doing anything else. It then clears the shared loading flag and sets
 * the system bar colors. Finally it gives the map screen a Hilt view model, resolved from the
 * current ViewModelStoreOwner, plus navigation callbacks built on the shared controller.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.profile.address.map.presentation.ProfileMapScreen
import io.renvanor.customer.feature.profile.address.map.presentation.ProfileMapViewModel

internal class ProfileMapScreenContent(
    private val loadingState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(navEntry: NavBackStackEntry) {

        // A missing clickOrigin throws IllegalArgumentException during composition. The same value
        // feeds both the NavigateWithClickOriginAlt action and sourceScreen.
        val clickOrigin = navEntry.arguments?.getString("clickOrigin") ?: throw IllegalArgumentException(
            "\"clickOrigin\" parameter wasn't found. Please make sure it's set!")

        loadingState.value = false
        SetSystemBarsColors(systemUiController = systemUiController)

        // The unnamed actions bind by position: back, close (leaves the address screens), confirm
        // (the address details), back to the list. Reordering them swaps the callbacks.
        ProfileMapScreen(
           viewModel = hiltViewModel<ProfileMapViewModel>(),
           NavigateUpAction(navController),
           PopBackStackToRoute(navController),
           NavigateWithClickOriginAlt(navController, clickOrigin),
           NavigateUpAction(navController),
           sourceScreen = clickOrigin
        )
    }
}
