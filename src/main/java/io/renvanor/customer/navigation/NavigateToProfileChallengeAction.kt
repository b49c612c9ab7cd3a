package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.ProfileChallengeRoute

class NavigateToProfileChallengeAction(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * This pushes the challenge route, and each call adds a new entry.
     */
    override fun invoke() {
        navController.navigate(ProfileChallengeRoute.route)
    }
}
