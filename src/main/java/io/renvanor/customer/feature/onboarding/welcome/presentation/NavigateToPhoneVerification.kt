package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.navigation.NavOptionsBuilder
import io.renvanor.customer.navigation.Route

/**
 * PopUpToStart is inclusive, so the onboarding graph itself leaves the back stack.
 */
val NavigateToPhoneVerification: NavOptionsBuilder.() -> Unit = {
    popUpTo(Route.OnboardingRoute.pattern.route, PopUpToStart)
}
