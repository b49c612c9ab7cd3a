/*
 * Navigation options that pop the back stack up to the signup route, using the pop-up settings
 * from PopUpToInclusiveThree.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavOptionsBuilder

object NavigateToDestinationLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) = navigate.popUpTo(Route.SignupRoute.pattern.path, PopUpToInclusiveThree)
}
