package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.navigation.NavOptionsBuilder
import io.renvanor.customer.navigation.Route

/**
 * Pops the onboarding graph and everything above it before navigating.
 */
val NavigateToNextStep: NavOptionsBuilder.() -> Unit = {
    popUpTo(Route.OnboardingRoute.pattern.route, PopUpToInclusive)
}
