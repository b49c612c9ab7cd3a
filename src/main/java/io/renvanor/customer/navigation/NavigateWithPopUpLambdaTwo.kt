/*
 * Nav-options block that pops the back stack up to the signup route path, including that entry.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder

object NavigateWithPopUpLambdaTwo : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        it.popUpTo(Route.SignupRoute.pattern.path, PopUpToInclusiveTwo)
    }
}
