package io.renvanor.customer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.renvanor.customer.feature.profile.payment.UserPaymentMethodsScreen
import io.renvanor.customer.feature.profile.payment.presentation.UserPaymentMethodsViewModel

internal class PaymentMethodsScreen(
    private val loadingState: MutableState<Boolean>,
    private val navController: NavHostController
    ) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // Clears the shared loading flag as soon as this destination composes.
        loadingState.value = false
        // With no owner given, the view model is tied to the current back stack entry.
        val viewModel = hiltViewModel<UserPaymentMethodsViewModel>()
        val onBack = NavigateBackAction2(navController)
        // Adding a card opens the card route, with cardId taken from the callback. The card screen
        // hands its result back in this entry's saved state, which the screen reads.
        UserPaymentMethodsScreen(
            viewModel = viewModel,
            navigateBack = onBack,
            navController = navController,
            navigateToAddCreditCard = { cardId: String ->
                navController.navigate(
                    Route.MainRoute.PaymentCardRoute.buildPath(mapOf("cardId" to cardId))
                )
            }
        )
    }
}
