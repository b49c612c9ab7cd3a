package io.renvanor.customer.feature.purchasing.payment.view.component

import io.renvanor.customer.feature.checkout.presentation.PaymentCardItem
import io.renvanor.customer.feature.checkout.presentation.PaymentCardsState

/** The saved payment methods screen: its cards, and whether loading them runs or failed. */
data class PaymentCardComponentState(
    val cards: PaymentCardsState,
    val hasError: Boolean,
    val isLoading: Boolean,
) {
    /** The failure and the cards, as the screen reads them. */
    val hasLoadingFailure: Boolean get() = hasError
    val paymentCards: List<PaymentCardItem> get() = cards.cards
}
