/*
 * Callback that opens the signup route path through NavigateWithPopUpLambdaTwo, so any signup
 * entry already stacked is popped first.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateWithPopUpLambdaThree(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.SignupRoute.pattern.path,
            NavigateWithPopUpLambdaTwo
        )
    }
}
