/*
 * Renders the email step of signup: reads firstName from the entry's arguments, applies themed
 * system bars, and shows EmailFormScreen. The view model comes through the constructor, so its
 * lifetime belongs to the caller rather than to this entry.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import io.renvanor.customer.navigation.ThemedSystemBars as PreviewSystemBarsThemed
import androidx.navigation.NavBackStackEntry
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.onboarding.signup.presentation.EmailFormScreen
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupViewModel

internal class SignupFirstNameContent(
    private val systemUiController: SystemUiController,
    private val viewModel: SignupViewModel
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // This is null when the entry has no arguments or no firstName value, and the screen
        // receives that null as is.
        val firstName = backStackEntry.arguments?.getString("firstName")
        PreviewSystemBarsThemed(systemUiController = systemUiController)
        EmailFormScreen(userFirstName = firstName, viewModel = viewModel)
    }
}
