/*
 * Supplies nav options that pop the back stack up to the onboarding route, configured by
 * OnboardingPopUpToOptions.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder
import io.renvanor.customer.navigation.Route.OnboardingRoute

internal class NavigateBuilder : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(OnboardingRoute.pattern.route, OnboardingPopUpToOptions)
    }
}
