/*
 * Hosts the signup flow with its own nested navigation. It creates a separate controller for the
 * signup steps, themes the system bars and gets the signup and country picker view models from
 * Hilt. SignupScreen receives both controllers and a set of actions: steps inside signup are bound
 * to the nested controller, leaving signup is bound to the outer one, and back receives both.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import io.renvanor.customer.navigation.ThemedSystemBars as PreviewSystemBarsThemed
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.countrypicker.presentation.CountryPickerViewModel
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupScreen
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupViewModel

class SignupScreenHost(
    private val systemUiController: SystemUiController,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // remember keeps one nested controller across recompositions; without it, the signup step
        // stack would restart on every recomposition.
        val authNavController = rememberNavController()
        PreviewSystemBarsThemed(systemUiController = systemUiController)
        // This is obtained once here and passed down, so it is scoped to this outer entry rather
        // than to any nested step.
        val signupViewModel = hiltViewModel<SignupViewModel>()
        // Phone, verification, name and email actions use authNavController. Share-location, home,
        // welcome and new-challenge actions use the outer navController.
        SignupScreen(
            viewModel = signupViewModel,
            countryPickerViewModel = hiltViewModel<CountryPickerViewModel>(),
            navController = navController,
            signupNavController = authNavController,
            navigateToPhoneNumberForm = NavigateToRouteWithoutArgs(authNavController),
            navigateToPhoneVerification = NavigateWithPhone(authNavController),
            navigateToFullNameForm = NavigateToHomeAction2(authNavController),
            navigateToEmailForm = NavigateWithFirstNameArg(authNavController),
            navigateToShareLocation = NavigateWithPopUpAction3(navController),
            navigateToHome = NavigateWithBuilderToMain(navController),
            navigateToWelcome = NavigateIfNotCurrent(navController),
            navigateBack = NavigateIfNotVisibleAction(authNavController, navController),
            navigateToNewChallenge = NavigateToDestinationAction(navController)
        )
    }
}
