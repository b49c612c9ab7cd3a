/*
 * Navigation options that pop up to the onboarding route and remove it too, because
 * SetPopUpToInclusive2 sets inclusive.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder

object NavigateWithPopUpAction4 : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) =
        navigate.popUpTo(Route.OnboardingRoute.pattern.path, SetPopUpToInclusive2)
}
