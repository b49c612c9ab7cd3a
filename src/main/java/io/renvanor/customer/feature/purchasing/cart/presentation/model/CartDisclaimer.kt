package io.renvanor.customer.feature.purchasing.cart.presentation.model

/**
 * A no-argument instance is hidden with empty text. The disclaimer defaults rely on this.
 */
data class CartDisclaimerState(
    val isVisible: Boolean = false,
    val text: String = "",
)

/** The cart view model's name for a note's text and visibility. */
typealias TextUiModel = CartDisclaimerState
