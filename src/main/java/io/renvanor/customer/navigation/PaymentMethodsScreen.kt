package io.renvanor.customer.navigation

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.renvanor.customer.feature.profile.payment.UserPaymentMethodsScreen
import io.renvanor.customer.feature.profile.payment.presentation.UserPaymentMethodsViewModel

internal class PaymentMethodsScreen(
    private val loadingState: MutableState<Boolean>,
    private val navController: NavHostController
    ): (NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(backStackEntry: NavBackStackEntry, composer: Composer, currentPosition: Int) {
        // Clears the shared loading flag as soon as this destination composes.
        loadingState.value = false
        // With no owner given, the view model is tied to the current back stack entry.
        val viewModel = hiltViewModel<UserPaymentMethodsViewModel>()
        val onBack = PaymentMethodsBackAction(navController)
        // Adding a card opens the card route, with cardId taken from the callback.
        UserPaymentMethodsScreen(
            viewModel = viewModel,
            onBack = onBack,
            navController = navController,
            onAddPaymentMethod = { cardId: String ->
                navController.navigate(
                    Route.MainRoute.PaymentCardRoute.routeWithArguments(mapOf("cardId" to cardId))
                )
            }
        )

        val scope = navController.currentBackStackEntry?.savedStateHandle?.get<Bundle>("payment_card_saved_state")
    }
}
