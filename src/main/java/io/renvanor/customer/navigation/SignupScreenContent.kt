package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupContent
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupViewModel

class SignupScreenContent(
    private val systemUiController: SystemUiController,
    private val viewModel: SignupViewModel
) : @Composable (NavBackStackEntry) -> Unit {
    /**
     * The back stack entry is ignored, and every visit uses the view model passed in at
     * construction.
     */
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        PreviewSystemBarsThemed(systemUiController = systemUiController)
        SignupContent(viewModel = viewModel)
    }
}
