/*
 * Navigates to the new challenge route with NewChallengeNavOptions as the option builder, so any
 * back stack popping is decided there.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.NewChallengeRoute

internal class NavigateWithPopUpAction(
    private val navController: NavHostController
) : () -> Unit {
    override operator fun invoke() {
        navController.navigate(
            route = NewChallengeRoute.pattern.route,
            builder = NewChallengeNavOptions
        )
    }
}
