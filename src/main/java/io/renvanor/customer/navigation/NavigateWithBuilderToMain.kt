/*
 * Callback that opens the main route path, letting NavigateWithPopUpLambda pop the new-challenge
 * entry inclusively during that navigation.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateWithBuilderToMain(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Route.MainRoute.pattern.path,
            NavigateWithPopUpLambda
        )
    }
}
