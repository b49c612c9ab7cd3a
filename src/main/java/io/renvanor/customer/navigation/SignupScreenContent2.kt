/*
 * Renders the phone-number signup step with a SignupViewModel supplied by the caller rather than
 * one scoped to this back-stack entry. It applies themed system bars first and does not read the
 * entry's arguments.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.onboarding.signup.presentation.PhoneNumberScreen
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupViewModel

internal class SignupScreenContent2(
    private val systemUiController: SystemUiController,
    private val signupViewModel: SignupViewModel,
    private val onCountryChangeClick: () -> Unit
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(navEntry: NavBackStackEntry) {

        ThemedSystemBars(systemUiController)

        PhoneNumberScreen(
            viewModel = signupViewModel,
            onCountryChangeClick = onCountryChangeClick
        )
    }
}
