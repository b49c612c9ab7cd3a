package io.renvanor.customer.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.profile.editprofile.EditProfileScreen
import io.renvanor.customer.feature.profile.editprofile.EditProfileViewModel

class EditProfileScreenContent(private val isSheetVisible: MutableState<Boolean>, private val navController: NavHostController, private val systemUiController: SystemUiController) : (NavBackStackEntry, Composer?, Int) -> Unit {
    override fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        changed: Int
    ) {
        // Reset on every composition, so the sheet stays hidden while edit profile is shown.
        isSheetVisible.value = false
        PreviewSystemBars(systemUiController = systemUiController)
        // Scoped to this back stack entry, so edits are lost once the entry is popped.
        val editProfileViewModel: EditProfileViewModel = hiltViewModel()
        EditProfileScreen(
            editProfileViewModel,
            navigateUp = PopBackStackAction6(navController = navController),
            navigateToOtpVerification = NavigateToPhoneVerification(navController = navController)
        )
    }
}
