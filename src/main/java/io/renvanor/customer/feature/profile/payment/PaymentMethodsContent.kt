package io.renvanor.customer.feature.profile.payment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.a_7
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.purchasing.payment.view.component.PaymentMethodsList
import io.renvanor.customer.feature.purchasing.payment.view.component.UserPaymentMethodsViewState
import io.renvanor.customer.uicore.component.Dialog
import io.renvanor.customer.uicore.component.timeoutErrorPopup
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
internal fun PaymentMethodsContent(
    state: UserPaymentMethodsViewState,
    onCardClick: (id: String) -> Unit,
    onConfirm: () -> Unit,
) {
    // The loading dialog is drawn on top of whichever branch below renders, not instead of it.
    if (state.isLoading) {
        Dialog()
    }

    // A load failure replaces the list with a timeout popup. Confirming it calls onConfirm, which
    // the scaffold wires to a refresh.
    if (state.hasLoadingFailure) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalJungleDimensions.current.grid2_5),
            contentAlignment = Alignment.Center,
        ) {
            timeoutErrorPopup(
                onConfirm = onConfirm,
            )
        }
    } else {
        // Cards are listed with isSelectable false, and taps go to onCardClick.
        PaymentMethodsList(
            paymentMethods = state.paymentCards,
            onCardClick = onCardClick,
            isSelectable = false,
            newEvent = a_7.current.b_5,
        )
    }
}
