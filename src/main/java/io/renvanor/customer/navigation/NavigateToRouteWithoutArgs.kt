/*
 * A no-argument callback that pushes the signup phone-form route, using its pattern path as is,
 * onto the back stack.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToRouteWithoutArgs(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.SignupRoute.SignupPhoneFormRoute.pattern.path)
    }
}
