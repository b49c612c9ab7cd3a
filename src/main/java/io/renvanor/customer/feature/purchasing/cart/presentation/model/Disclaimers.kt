package io.renvanor.customer.feature.purchasing.cart.presentation.model

/**
 * The dismissal flag is its own field, so copying in a new smallOrderFee keeps it.
 */
data class Disclaimers(
    val alcohol: CartDisclaimerState = CartDisclaimerState(),
    val isSmallOrderFeeDismissed: Boolean = false,
    val smallOrderFee: CartDisclaimerState = CartDisclaimerState(),
    val mov: CartDisclaimerState = CartDisclaimerState(),
) {
    // The cart list's overlaid info note and the sticky bar's disclaimer.
    val info: CartDisclaimerState get() = smallOrderFee
    val stickyBottom: CartDisclaimerState get() = mov
}
