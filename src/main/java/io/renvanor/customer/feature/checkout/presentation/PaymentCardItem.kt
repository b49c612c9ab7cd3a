package io.renvanor.customer.feature.checkout.presentation

/**
 * One entry of a card list: a stored card, or the add-card entry (isAddButton).
 */
data class PaymentCardItem(
    val name: String,
    val cardNumber: String,
    val isSelected: Boolean = false,
    val expirationDate: String,
    val cardType: String,
    val cardLogoUrl: String = "",
    val isAddButton: Boolean = false,
    val isEmptyState: Boolean,
)

/** The cards a card list shows, in order. */
data class PaymentCardsState(
    val cards: List<PaymentCardItem> = emptyList(),
)
