/*
 * Shared nav-options block that pops up to the new-challenge route path and also removes that
 * entry.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder

object NavigateWithPopUpLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        it.popUpTo(Route.NewChallengeRoute.pattern.path, PopUpToInclusiveOne)
    }
}
