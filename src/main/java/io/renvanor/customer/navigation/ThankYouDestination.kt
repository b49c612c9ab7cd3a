/*
 * Shows the thank-you screen. It reads the required orderId and optional showChallengeBadge
 * arguments and passes them to ThankYouScreen. It also passes a Hilt view model, the system UI
 * controller and a callback that opens the post order screen for the same order.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.checkout.presentation.ThankYouScreen

internal class ThankYouDestination(
    private val systemUiController: SystemUiController,
    private val navController: NavHostController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        val orderId = requireNotNull(
            it.arguments?.getString("orderId")
        ) {
            // The lazy message runs only when orderId is missing, so the error is logged just
            // before requireNotNull throws IllegalArgumentException.
            timber.log.Timber.Forest.e("Order id cannot be null!")
        }
        // Bundle.getBoolean already returns false for an absent key, so the elvis only covers an
        // entry with no arguments at all.
        val showChallengeBadge = it.arguments?.getBoolean("showChallengeBadge") ?: false

        ThankYouScreen(
            orderId = orderId,
            showChallengeBadge = showChallengeBadge,
            viewModel = hiltViewModel(),
            goToPostOrderScreen = NavigateWithArgumentAction(navController, orderId),
            systemUiController = systemUiController,
        )
    }
}
