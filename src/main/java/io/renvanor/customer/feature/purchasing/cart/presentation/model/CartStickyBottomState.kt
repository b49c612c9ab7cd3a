/*
 * Sticky bottom bar state; defaults to invisible, empty price, Hidden button.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation.model

data class CartStickyBottomState(
    val isVisible: Boolean = false,
    val price: String = "",
    val buttonState: CheckoutButtonState = CheckoutButtonState.Hidden
)
