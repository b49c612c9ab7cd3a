/*
 * Navigation options that pop the back stack up to and including the onboarding route, so back
 * cannot return to it.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavigateToRouteF : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(Route.OnboardingRoute.pattern.route) {
            inclusive = true
        }
    }
}
