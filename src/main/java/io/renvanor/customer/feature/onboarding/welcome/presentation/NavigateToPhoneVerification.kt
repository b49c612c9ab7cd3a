package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.navigation.NavOptionsBuilder
import io.renvanor.customer.navigation.Route

/**
 * PopUpToStart is inclusive, so WelcomeRoutes itself leaves the back stack.
 */
val NavigateToPhoneVerification: NavOptionsBuilder.() -> Unit = {
    popUpTo(Route.WelcomeRoutes.destination.path, PopUpToStart)
}
