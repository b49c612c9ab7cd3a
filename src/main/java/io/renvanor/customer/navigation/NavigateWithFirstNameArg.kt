/*
 * Opens the signup email form with the first name, which may be null, and removes the phone
 * verification step from the back stack through NavigateToHomeWithPopUp.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateWithFirstNameArg(
    private val navController: NavHostController
) : (String?) -> Unit {
    override fun invoke(firstName: String?) {
        navController.navigate(
            Route.SignupRoute.SignupEmailFormRoute.buildQuery(mapOf("firstName" to firstName)),
            NavigateToHomeWithPopUp
        )
    }
}
