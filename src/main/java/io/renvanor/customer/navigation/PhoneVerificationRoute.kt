/*
 * Composable destination for verifying a new user's phone. It applies themed system bars, reads
 * the phone number from the back stack entry's arguments, and passes it with a Hilt view model to
 * the screen.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel
import io.renvanor.customer.feature.onboarding.welcome.presentation.PhoneVerificationNewUserScreen

class PhoneVerificationRoute(
    private val systemUiController: com.google.accompanist.systemuicontroller.SystemUiController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        ThemedSystemBars(systemUiController = systemUiController)
        val arguments = backStackEntry.arguments
        // Both a null arguments bundle and a missing "phone" key give null here.
        val phoneNumber = arguments?.getString("phone")
        // A missing phone number fails composition with an IllegalArgumentException instead of
        // showing the screen without one.
        if (phoneNumber == null) {
            throw IllegalArgumentException("\"phoneNumber\" parameter wasn't found. Please make sure it's set!".toString())
        }
        val viewModel: PhoneVerificationNewUserViewModel = hiltViewModel()
        PhoneVerificationNewUserScreen(
            viewModel = viewModel,
            phoneNumber = phoneNumber
        )
    }
}
