/*
 * Shows the profile-editing destination. It sets the shared sheet flag false, applies
 * SetSystemBarsColors with its defaults, gets an EditProfileViewModel through Hilt and wires the
 * back and phone-verification callbacks to the nav controller.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.profile.editprofile.EditProfileScreen
import io.renvanor.customer.feature.profile.editprofile.EditProfileViewModel

class EditProfileScreenContent(private val isSheetVisible: MutableState<Boolean>, private val navController: NavHostController, private val systemUiController: SystemUiController) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        isSheetVisible.value = false
        SetSystemBarsColors(systemUiController = systemUiController)
        // With no owner given, hiltViewModel uses the current ViewModelStoreOwner, so the same
        // model is returned across recompositions of this destination.
        val editProfileViewModel: EditProfileViewModel = hiltViewModel()
        EditProfileScreen(
            editProfileViewModel,
            navigateBack = PopBackStackAction6(navController = navController),
            navigateToPhoneVerification = NavigateToPhoneVerification(navController = navController)
        )
    }
}
