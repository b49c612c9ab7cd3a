/*
 * Supplies the payment card destination. It reads the card id from the entry's arguments, gets a
 * PaymentCardViewModel from Hilt for the current store owner, and renders PaymentCardScreen with a
 * back callback and two redirect callbacks.
 */
package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.renvanor.customer.feature.checkout.presentation.PaymentCardScreen
import io.renvanor.customer.feature.checkout.presentation.PaymentCardViewModel

internal class PaymentCardScreenContent(
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Read during composition and handed to OpenUrlAction3, the only callback here that takes
        // a context instead of the controller.
        val context = LocalContext.current
        // Null when the entry has no arguments or no "cardId" string; the value is passed on as
        // orderId.
        val cardId = navBackStackEntry.arguments?.getString("cardId")
        // Throws rather than falling back when no owner is in composition. The Hilt factory builds
        // the view model, as the view model takes the add-card dependencies.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val viewModel: PaymentCardViewModel = hiltViewModel<PaymentCardViewModel>(viewModelStoreOwner)
        PaymentCardScreen(
            paymentCardViewModel = viewModel,
            orderId = cardId,
            navController = navController,
            navigateBack = PopBackStackAction3(navController),
            navigateToRedirectByPost = NavigateToRedirectAction2(navController),
            navigateToRedirectByGet = OpenUrlAction3(context)
        )
    }
}
