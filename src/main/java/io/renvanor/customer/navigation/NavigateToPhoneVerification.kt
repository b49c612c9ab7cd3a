/*
 * Callback that puts the given number into the "phone" placeholder of the existing-user phone
 * verification route, then navigates there.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

class NavigateToPhoneVerification(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        val route = Route.ProfileAddressRoute.PhoneVerificationExistingUserRoute.buildPath(mapOf("phone" to phoneNumber))
        navController.navigate(route)
    }
}
