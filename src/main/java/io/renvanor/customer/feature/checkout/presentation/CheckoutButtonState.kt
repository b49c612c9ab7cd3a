/*
 * A closed set of states for the checkout button. The three objects carry no data, while the two
 * data classes carry label text.
 */
package io.renvanor.customer.feature.checkout.presentation

sealed class CheckoutButtonState {
    object HiddenState : CheckoutButtonState()
    object IdleState : CheckoutButtonState()
    object ProcessingState : CheckoutButtonState()

    /**
     * By default the label is empty, the button is enabled and it is not loading.
     */
    data class PlaceOrderButton(
        val text: String = "",
        val isEnabled: Boolean = true,
        val isLoading: Boolean = false,
    ) : CheckoutButtonState()

    data class DisabledButton(
        val text: String = ""
    ) : CheckoutButtonState()
}
