/*
 * Navigation options that pop up to and including the onboarding path, because PopUpToInclusive2
 * sets inclusive to true.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavigateWithPopUpAction2 : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        val path = Route.OnboardingRoute.pattern.path
        navOptionsBuilder.popUpTo(path,
            PopUpToInclusive2)
    }
}
