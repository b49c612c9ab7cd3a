/*
 * Navigates to whatever route string it receives and removes the splash entry in the same step, so
 * pressing back from that route does not land on the splash again.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToRouteFromSplash(private val navController: NavHostController) :
    (String) -> Unit {
    override fun invoke(it: String) {
        navController.navigate(it) {
            popUpTo(Route.SplashRoute.pattern.path) {
                inclusive = true
            }
        }
    }
}
