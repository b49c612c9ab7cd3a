/*
 * Two singleton events marking the positive or negative choice in a checkout dialog.
 */
package io.renvanor.customer.feature.checkout.presentation

sealed class CheckoutDialogEvent {
    object Positive : CheckoutDialogEvent()
    object Negative : CheckoutDialogEvent()
}
