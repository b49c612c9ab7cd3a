/*
 * Turns each WelcomeEvent from a flow into a NavHostController call, so an instance is passed to
 * collect() to act on the welcome screen's navigation events. Phone verification passes the full
 * number as the "phone" path argument, and any event not matched here does nothing.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route
import kotlinx.coroutines.flow.FlowCollector

class NavigationEventCollector(private val navController: NavHostController): FlowCollector<WelcomeEvent> {
    override suspend fun emit(value: WelcomeEvent) {
        when (value) {
            is ChallengeNotRequired -> {
                navController.navigate(
                    Route.MainRoute.pattern.route,
                ) {
                    // popUpTo(0) with inclusive empties the back stack before the new destination
                    // is pushed, so Back cannot return to onboarding; the challenge branch below
                    // does the same.
                    popUpTo(0) {
                        inclusive = true
                    }
                }
            }

            is ToPhoneVerification -> {
                navController.navigate(
                    Route.OnboardingRoute.PhoneVerificationRoute.buildPath(
                        mapOf("phone" to value.fullPhoneNumber)
                    )
                )
            }

            is ScreenClosed -> {
                // No popUpTo here, so the welcome screen stays beneath signup on the back stack.
                navController.navigate(
                    Route.SignupRoute.pattern.route
                )
            }

            is GuestTermsAccepted -> {
                navController.navigate(
                    Route.GuestAddressRoute.pattern.route
                )
            }
            is ChallengeRequired -> {
                navController.navigate(
                    Route.NewChallengeRoute.pattern.route,
                ) {
                    popUpTo(0) {
                        inclusive = true
                    }
                }
            }
            else -> Unit
        }
    }
}
