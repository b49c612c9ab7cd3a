/*
 * Connects UserPaymentMethodsViewModel and the navigation back stack to the payment-methods
 * scaffold. The UI state flow is collected and passed down on each recomposition. A result Bundle
 * is read from the current back-stack entry's saved state under "payment_card_saved_state". Its
 * boolean flags can start a list refresh or show a snackbar. Retry uses a
 * PaymentMethodsRefreshAction bound to the same view model.
 */
package io.renvanor.customer.feature.profile.payment

import android.os.Bundle
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.profile.payment.presentation.UserPaymentMethodsViewModel

@Composable
fun UserPaymentMethodsScreen(
    viewModel: UserPaymentMethodsViewModel,
    navigateBack: () -> Unit,
    navController: NavController,
    navigateToAddCreditCard: (String) -> Unit,
) {
    // The host state is remembered, so snackbars already queued survive recomposition.
    val scaffoldState = remember { SnackbarHostState() }
    val uiState = viewModel.uiState.collectAsState()

    // This is null when there is no current entry. Until a bundle is posted under this key, the
    // value stays null.
    val newEvent = navController.currentBackStackEntry?.savedStateHandle
        ?.getStateFlow<Bundle?>("payment_card_saved_state", null)?.collectAsState()

    TestTagContainer(stringResource(com.dravirel.getgoodys.R.string.test_tag_payment_method_screen)) {

        LaunchedEffect(key1 = newEvent) {
            // A null bundle skips every check. Bundle.getBoolean returns false for an absent key,
            // so each flag acts on its own and several can fire together.
            newEvent?.value?.run {
                if (this.getBoolean("refreshCreditCardsList")) {
                    viewModel.refresh()
                }
                // The snackbar message is the event's class name
                if (this.getBoolean("DeleteCardFailed")) {
                    // showSnackbar suspends until the message is dismissed. If both delete flags
                    // are set, the second snackbar waits for the first.
                    scaffoldState.showSnackbar(SnackbarEvent.Shown.javaClass.name)
                }
                if (this.getBoolean("DeleteCardSucceeded")) {
                    scaffoldState.showSnackbar(SnackbarEvent.Error.javaClass.name)
                }
            }
        }

        PaymentMethodsScaffold(
            scaffoldState = scaffoldState,
            uiState = uiState.value,
            onNavigateBack = navigateBack,
            onRefreshAction = PaymentMethodsRefreshAction(viewModel),
            onNavigateToAddCard = navigateToAddCreditCard,
        )
    }
}
