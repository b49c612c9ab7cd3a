/*
 * Navigates to AdyenRedirectRoute with a redirect URL and post data; both strings are handed to
 * createRoute as given, and no encoding is done here.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.MainRoute

internal class NavigateToRedirectAction(
    private val navController: NavHostController
) : (String, String) -> Unit {

    override fun invoke(encodedRedirectUrl: String, encodedPostData: String) {
        val route = MainRoute.AdyenRedirectRoute
        navController.navigate(
            route.createRoute(
                redirectUrl = encodedRedirectUrl,
                postData = encodedPostData
            )
        )
    }
}
