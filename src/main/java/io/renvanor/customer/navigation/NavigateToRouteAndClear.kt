/*
 * Callback that opens the new-challenge route, popping the back stack up to and including
 * destination id 0 as part of the same navigation.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToRouteAndClear(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.NewChallengeRoute.pattern.path) {
            popUpTo(0) {
                inclusive = true
            }
        }
    }
}
