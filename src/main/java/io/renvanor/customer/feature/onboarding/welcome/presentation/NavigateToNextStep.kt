package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.navigation.NavOptionsBuilder
import io.renvanor.customer.navigation.Route

/**
 * Pops WelcomeRoutes and everything above it before navigating.
 */
val NavigateToNextStep: NavOptionsBuilder.() -> Unit = {
    popUpTo(Route.WelcomeRoutes.destination.path, PopUpToInclusive)
}
