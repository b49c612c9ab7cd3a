package io.renvanor.customer.navigation

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.renvanor.customer.feature.checkout.presentation.PaymentCardViewModel

class PaymentCardScreenContent(
    private val navController: NavHostController
) : (NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        // Read here in composition, since composition locals cannot be read inside the callbacks.
        val context = LocalContext.current
        // cardId is null when the entry has no arguments or no such key. The screen receives it as
        // is.
        val cardId = navBackStackEntry.arguments?.getString("cardId")
        // Throws rather than falling back when no owner is in composition.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val viewModel: PaymentCardViewModel = viewModel<PaymentCardViewModel>(viewModelStoreOwner)
        PaymentCardScreen(
            viewModel = viewModel,
            cardId = cardId,
            navController = navController,
            onNavigateBack = PopBackStackAction3(navController),
            onNavigateToRedirect = NavigateToRedirectAction2(navController),
            onOpenUrl = OpenUrlAction3(context),
            composer = composer,
            i = 520
        )
    }
}
