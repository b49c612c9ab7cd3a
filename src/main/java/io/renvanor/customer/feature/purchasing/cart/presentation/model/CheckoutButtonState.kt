package io.renvanor.customer.feature.purchasing.cart.presentation.model

sealed class CheckoutButtonState {
    /**
     * Only this state carries loading and enabled flags; the defaults give an enabled, idle
     * button.
     */
    data class Checkout(
        val isLoading: Boolean = false, val isEnabled: Boolean = true
    ) : CheckoutButtonState()

    object Disabled : CheckoutButtonState()

    /**
     * Default state of the sticky bottom button
     */
    object Hidden : CheckoutButtonState()
}
