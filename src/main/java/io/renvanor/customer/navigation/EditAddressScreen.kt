package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.profile.address.editaddress.presentation.EditAddressScreen as EditAddressForm

/**
 * The address details route of the profile's address screens: the edit form of the address the
 * list or the map cached; leaving it goes back one screen.
 */
internal class EditAddressScreen(
    private val loadingState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val systemUiController: SystemUiController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        loadingState.value = false
        SetSystemBarsColors(systemUiController = systemUiController)
        EditAddressForm(viewModel = hiltViewModel(), navigateBack = NavigateUpAction(navController))
    }
}
