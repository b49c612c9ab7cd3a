/*
 * Builds the composable content for the new-user phone verification step of signup. Each
 * composition applies the theme's system bars, requires the "phone" argument, and shows the
 * verification form with its own Hilt view model beside the caller's SignupViewModel, wiring back
 * to the caller's callback and the forward exits to home, the signup form or the challenge splash
 * route.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel
import io.renvanor.customer.feature.onboarding.signup.presentation.PhoneVerificationFormScreen
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupViewModel

/**
 * signupViewModel comes from the caller, so the form works on whatever signup state that caller
 * holds instead of creating a fresh one here.
 */
fun PhoneVerificationNewUserRoute(
    systemUiController: SystemUiController,
    signupViewModel: SignupViewModel,
    onBackClick: () -> Unit,
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit {
    return { navBackStackEntry: NavBackStackEntry ->
        // Set system bars colors using theme color
        ThemedSystemBars(systemUiController)

        // Throws IllegalArgumentException when the entry carries no "phone" string.
        val phoneNumber: String = requireNotNull(
            value = navBackStackEntry.arguments?.getString("phone"),
            lazyMessage = { "\"phoneNumber\" parameter wasn't found. Please make sure it's set!" }
        )

        // Going on with signup only navigates up, back to the signup form; home and the new
        // challenge leave the signup flow.
        PhoneVerificationFormScreen(
            viewModel = hiltViewModel<PhoneVerificationNewUserViewModel>(),
            signupViewModel = signupViewModel,
            phoneNumber = phoneNumber,
            navigateBack = onBackClick,
            navigateToHome = NavigateWithBuilderToMain(navController),
            navigateToSignup = { navController.navigateUp() },
            navigateToNewChallenge = {
                navController.navigate(Route.NewChallengeRoute.ChallengeSplashRoute.pattern.route, NavigateWithPopUpLambda)
            },
        )
    }
}
