package io.renvanor.customer.feature.profile.payment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold as showSnackbarHost
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.purchasing.payment.view.component.PaymentCardComponentState

/**
 * The title chip navigates back, card taps go to the add-card route, and the failure popup's
 * confirm triggers a refresh.
 */
@Composable
internal fun PaymentMethodsScaffold(
    scaffoldState: SnackbarHostState,
    uiState: PaymentCardComponentState,
    onNavigateBack: () -> Unit,
    onRefreshAction: () -> Unit,
    onNavigateToAddCard: (String) -> Unit,
) {
    // Uses the snackbar state the screen's effect shows messages on.
    showSnackbarHost(
        snackbarHost = { SnackbarHost(scaffoldState) },
        modifier = Modifier.navigationBarsPadding(),
        topBar = {
            PaymentMethodsTitle(
                onClick = onNavigateBack,
            )
        },
        content = { padding ->
            Box(Modifier.padding(padding)) { PaymentMethodsContent(
                state = uiState,
                onCardClick = onNavigateToAddCard,
                onConfirm = onRefreshAction,
            ) }
        },
    )
}
