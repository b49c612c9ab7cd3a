/*
 * Pushes the signup phone-verification route, with the received number put into its phone argument
 * by buildPath. The number is passed on unchanged, so any formatting has to happen before the
 * call.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateWithPhone(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(fullNumberPhone: String) {
        val route = Route
            .SignupRoute
            .SignupPhoneVerificationRoute
            .buildPath(mapOf("phone" to fullNumberPhone))
        navController.navigate(route)
    }
}
