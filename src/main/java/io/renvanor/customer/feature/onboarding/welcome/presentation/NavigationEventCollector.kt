package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.AppDestination
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each welcome navigation event to a single navigate call.
 */
class NavigationEventCollector(private val navController: NavHostController): FlowCollector<WelcomeNavigationEvent> {
    override suspend fun emit(value: WelcomeNavigationEvent) {
        when (value) {
            is NavigateToMain -> {
                navController.navigate(
                    AppDestination.Main.route.value,
                ) {
                    // Pops the whole back stack, the start destination included, so Back cannot
                    // return to the welcome flow.
                    popUpTo(0) {
                        inclusive = true
                    }
                }
            }

            is NavigateToPhoneVerification -> {
                // The phone number is passed to the verification route under the key "phone".
                navController.navigate(
                    AppDestination.PhoneLogin.Verification.createRoute(
                        mapOf("phone" to value.phoneNumber)
                    )
                )
            }

            is NavigateToSignUp -> {
                navController.navigate(
                    AppDestination.SignUp.route.value
                )
            }

            is NavigateToEmailLogin -> {
                navController.navigate(
                    AppDestination.EmailLogin.route.value
                )
            }
            is NavigateToLogin -> {
                navController.navigate(
                    AppDestination.Login.route.value
                )
            }
            is NavigateToOnboarding -> {
                navController.navigate(
                    AppDestination.Onboarding.route.value,
                ) {
                    popUpTo(0) {
                        inclusive = true
                    }
                }
            }
        }
    }
}
