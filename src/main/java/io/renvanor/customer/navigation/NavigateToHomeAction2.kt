/*
 * Navigates to the signup full-name form path, with NavigateWithCallbackTwoAction popping the back
 * stack up to the signup phone verification path.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToHomeAction2(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = Route.SignupRoute.SignupFullNameFormRoute.pattern.path,
            builder = NavigateWithCallbackTwoAction
        )
    }
}
