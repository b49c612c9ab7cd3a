/*
 * Returns a lambda that navigates to the main graph's referral route, without navigation options.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

fun NavHostController.NavigateToHomeAction(): () -> Unit {
    return {
        navigate(
                route = Route.MainRoute.ReferralRoute.pattern.path,
                    navOptions = null,
        )
    }
}
