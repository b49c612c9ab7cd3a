/*
 * Builds the composable content for the existing-user phone verification destination. Each
 * composition sets the system bar colors with a white navigation bar, reads the required "phone"
 * argument from the back stack entry, and shows the verification screen with a view model obtained
 * through Hilt.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.profile.phoneverification.PhoneVerificationExistingUserScreen
import io.renvanor.customer.feature.profile.phoneverification.PhoneVerificationExistingUserViewModel

fun PhoneVerificationExistingUserRoute(
    systemUiController: SystemUiController,
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    return { navBackStackEntry: NavBackStackEntry ->
        // Set system bars colors
        SetSystemBarsColors(systemUiController = systemUiController, navigationBarColor = Color.White)

        // A missing or null "phone" argument makes requireNotNull throw IllegalArgumentException
        // with the message below, so the route's pattern must supply it.
        val phoneNumber: String = requireNotNull(
            value = navBackStackEntry.arguments?.getString("phone"),
            lazyMessage = { "\"phoneNumber\" parameter wasn't found. Please make sure it's set!" }
        )

        // Both going back and finishing verification just navigate up, returning the user to
        // whichever screen opened this route.
        PhoneVerificationExistingUserScreen(
            viewModel = hiltViewModel<PhoneVerificationExistingUserViewModel>(),
            phoneNumber = phoneNumber,
            navigateBack = navController::navigateUp,
            navigateToNextDestination = navController::navigateUp,
        )
    }
}
