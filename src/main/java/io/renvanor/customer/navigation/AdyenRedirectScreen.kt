/*
 * Shows the Adyen post-redirect screen for a back stack entry. It reads the two required string
 * arguments and fails fast if either is missing. It then passes them, with a Hilt view model, to
 * showPostRedirectScreen, whose back action pops the navigation stack.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.renvanor.customer.feature.purchasing.adyenredirect.component.showPostRedirectScreen
import io.renvanor.customer.feature.purchasing.adyenredirect.presentation.AdyenRedirectViewModel

internal class AdyenRedirectScreen(
    private val navController: NavHostController
    ) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // requireNotNull throws IllegalArgumentException with this message when the entry has no
        // arguments bundle or lacks webViewUrl, so the route must always supply it.
        val url = requireNotNull(backStackEntry.arguments?.getString("webViewUrl")) {
            "URL parameter wasn't found. Please make sure it was set!"
        }
        val encodedPostData = requireNotNull(backStackEntry.arguments?.getString("encodedPostData")) {
            "EncodedPostData parameter wasn't found. Please make sure it was set!"
        }

        showPostRedirectScreen(
            viewModel = hiltViewModel<AdyenRedirectViewModel>(),
            url = url,
            encodedPostData = encodedPostData,
            navigateBack = { navController.popBackStack() },
            navController = navController,
        )
    }
}
