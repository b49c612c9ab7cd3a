package io.renvanor.customer.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.profile.address.map.presentation.ProfileMapScreen
import io.renvanor.customer.feature.profile.address.map.presentation.ProfileMapViewModel

/**
 * Renders the profile map. The required clickOrigin is passed both to the confirm action and to
 * the screen.
 */
internal class ProfileMapScreenContent(
    private val loadingState:MutableState<Boolean>,
    private val navController: NavController,
    private val systemUiController: SystemUiController
): Function3<NavBackStackEntry,Composer,Int,Unit>{
    override fun invoke(navEntry: NavBackStackEntry,composer:Composer,int:Int) {

        val clickOrigin = navEntry.arguments?.getString("clickOrigin") ?: throw IllegalArgumentException(
            "\"clickOrigin\" parameter wasn't found. Please make sure it's set!")

        // Unlike the home and see-all screens, this one lowers the shared loading flag before
        // drawing.
        loadingState.value = false
        systemUiController.SetProfileMapSystemBarsColors()

        // The unnamed actions bind by position: back, close, confirm, search. Reordering them
        // swaps the callbacks.
        ProfileMapScreen(
           viewModel = hiltViewModel<ProfileMapViewModel>(),
           ProfileMapBackAction(navController),
           ProfileMapCloseAction(navController),
           ProfileMapConfirmAction(navController, clickOrigin),
           ProfileMapSearchAction(navController),
           clickOrigin = clickOrigin
        )
    }
}
