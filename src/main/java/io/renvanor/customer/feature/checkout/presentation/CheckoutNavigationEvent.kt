/*
 * The only checkout navigation event opens the post-order screen for an order.
 */
package io.renvanor.customer.feature.checkout.presentation

sealed class CheckoutNavigationEvent {
    data class GoToPostOrderScreen(val orderId: String) : CheckoutNavigationEvent()
}
