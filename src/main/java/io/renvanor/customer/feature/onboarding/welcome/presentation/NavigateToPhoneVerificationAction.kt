/*
 * Navigation options block that pops the back stack up to the phone verification route, with the
 * pop-up options set by PopUpToInclusiveWelcomeLambda.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.navigation.NavOptionsBuilder
import io.renvanor.customer.navigation.Route

object NavigateToPhoneVerificationAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(Route.OnboardingRoute.instance.phoneVerification.path, PopUpToInclusiveWelcomeLambda)
    }
}
