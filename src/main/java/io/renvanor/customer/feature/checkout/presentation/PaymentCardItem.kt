package io.renvanor.customer.feature.checkout.presentation

/**
 * One entry of a card list: a stored card under its id, or the add-card entry (isAddButton, id "add card").
 */
data class PaymentCardItem(
    val id: String,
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
