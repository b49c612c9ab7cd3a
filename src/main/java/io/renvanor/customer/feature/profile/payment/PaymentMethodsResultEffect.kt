/*
 * Puts the payment-methods screen inside a snackbar host, with the title chip as the top bar and
 * the content below. The title's click triggers onNavigateBack, a card tap goes to
 * onNavigateToAddCard with the card's id, and retry from the error popup goes to onRefreshAction.
 * The snackbar state comes from the caller, so events raised outside this function can show
 * messages here.
 */
package io.renvanor.customer.feature.profile.payment

import androidx.activity.M0
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.common.ui.showSnackbarHost
import io.renvanor.customer.feature.purchasing.payment.view.component.PaymentCardComponentState

@Composable
internal fun PaymentMethodsScaffold(
    scaffoldState: SnackbarHostState,
    uiState: PaymentCardComponentState,
    onNavigateBack: () -> Unit,
    onRefreshAction: () -> Unit,
    onNavigateToAddCard: (String) -> Unit,
) {
    showSnackbarHost(
        snackbarState = scaffoldState,
        modifier = Modifier.M0(),
        topBar = {
            PaymentMethodsTitle(
                onClick = onNavigateBack,
            )
        },
        content = {
            PaymentMethodsContent(
                state = uiState,
                onCardClick = onNavigateToAddCard,
                onConfirm = onRefreshAction,
            )
        },
    )
}
