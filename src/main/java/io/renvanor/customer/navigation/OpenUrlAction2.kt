/*
 * Pushes the web view page route built from the given url, which is passed to
 * WebViewPageRoute.createRoute unchanged here.
 */
package io.renvanor.customer.navigation

import androidx.navigation.NavHostController
import io.renvanor.customer.navigation.Route.WebviewRoute.WebViewPageRoute

class OpenUrlAction2(
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(url: String) {
        navController.navigate(WebViewPageRoute.createRoute(url))
    }
}
