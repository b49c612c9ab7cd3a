/*
 * Shows the payment-methods body from a PaymentCardComponentState. A loading dialog is layered on
 * top while loading, and a load failure swaps the card list for a timeout popup. Card taps go out
 * through onCardClick with the card's id, and retry goes through onConfirm.
 */
package io.renvanor.customer.feature.profile.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.renvanor.customer.common.ui.PaymentProviderCard
import io.renvanor.customer.feature.checkout.presentation.PaymentCardItem
import io.renvanor.customer.feature.purchasing.payment.view.component.PaymentCardComponentState
import io.renvanor.customer.uicore.component.LoadingDialogs as Dialog
import io.renvanor.customer.uicore.component.timeoutErrorPopup
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
internal fun PaymentMethodsContent(
    state: PaymentCardComponentState,
    onCardClick: (id: String) -> Unit,
    onConfirm: () -> Unit,
) {
    // The dialog is drawn on top of the error popup or the list, so the content below stays
    // composed while loading.
    if (state.isLoading) {
        Dialog()
    }

    // The failure check takes priority: while hasLoadingFailure is set, no cards are listed, even
    // if paymentCards holds some.
    if (state.hasLoadingFailure) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalJungleDimensions.current.grid2_5),
            contentAlignment = Alignment.Center,
        ) {
            // Tapping try again calls onConfirm, so the caller decides what a retry does.
            timeoutErrorPopup(
                onTryAgainClicked = onConfirm,
            )
        }
    } else {
        // Cards are never shown as selected here, since isSelectable is false and selected becomes
        // false for every card.
        PaymentMethodsList(
            paymentMethods = state.paymentCards,
            onCardClick = onCardClick,
            isSelectable = false,
        )
    }
}

/**
 * The stored cards and, last, the add-card item. A tap opens the card route with the item's id: a
 * stored card's own, or "add card", the id that route takes for a new card.
 */
@Composable
private fun PaymentMethodsList(
    paymentMethods: List<PaymentCardItem>,
    onCardClick: (id: String) -> Unit,
    isSelectable: Boolean,
) {
    val dimensions = LocalJungleDimensions.current
    LazyColumn(verticalArrangement = Arrangement.spacedBy(dimensions.grid1)) {
        // Each card in the list becomes one provider card. An empty card number gives a null
        // subtitle, so no subtitle line is shown.
        items(paymentMethods) { card ->
            PaymentProviderCard(
                modifier = Modifier.padding(horizontal = dimensions.grid2),
                title = card.name,
                selected = isSelectable && card.isSelected,
                onClick = { onCardClick(card.id) },
                subtitle = card.cardNumber.ifEmpty { null },
                caption = card.expirationDate,
                iconUrl = card.cardLogoUrl,
            )
        }
    }
}
