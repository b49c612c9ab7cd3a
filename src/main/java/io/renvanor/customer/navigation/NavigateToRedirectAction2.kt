/*
 * Callback taking two strings that navigates to the AdyenRedirectRoute. It passes both strings
 * unchanged to createRoute, so callers must supply them in the form that route expects.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController

internal class NavigateToRedirectAction2(
    private val navController: NavHostController,
) : Function2<String, String, Unit> {
    override fun invoke(encodedRedirectUrl: String, encodedPostData: String) {
        navController.navigate(
            route = Route.MainRoute.AdyenRedirectRoute.createRoute(
                encodedRedirectUrl = encodedRedirectUrl,
                encodedPostData = encodedPostData,
            ),
        )
    }
}
