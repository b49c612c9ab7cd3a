/*
 * Renders the full-name step of signup: it applies themed system bars and shows
 * SignupFullNameScreen with the view model handed in by the constructor. The back stack entry
 * parameter is not read.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import io.renvanor.customer.navigation.ThemedSystemBars as PreviewSystemBarsThemed
import androidx.navigation.NavBackStackEntry
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupFullNameScreen
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupViewModel

internal class SignupScreenContent(
    private val systemUiController: SystemUiController,
    private val viewModel: SignupViewModel
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        PreviewSystemBarsThemed(systemUiController = systemUiController)
        SignupFullNameScreen(viewModel = viewModel)
    }
}
