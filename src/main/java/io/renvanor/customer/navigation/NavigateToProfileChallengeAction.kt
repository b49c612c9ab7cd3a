/*
 * Navigates to the profile challenge pattern route with no options, so the current entry stays
 * beneath the new one.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.ProfileAddressRoute.ProfileChallengeRoute

class NavigateToProfileChallengeAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(ProfileChallengeRoute.pattern.route)
    }
}
