/*
 * Navigation options block that pops the back stack up to the phone verification route, and
 * through PopUpToInclusiveAction removes that route's entry as well.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.navigation.NavOptionsBuilder
import io.renvanor.customer.navigation.Route

object NavigateWithPopUpAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(Route.OnboardingRoute.instance.phoneVerification.path, PopUpToInclusiveAction)
    }
}
