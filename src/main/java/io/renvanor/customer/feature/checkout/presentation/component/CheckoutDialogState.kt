/*
 * Lists which checkout dialog is showing; the data classes carry the text their error dialogs
 * display, while the objects carry none.
 */
package io.renvanor.customer.feature.checkout.presentation.component

sealed class CheckoutDialogState {
    data class PaymentError(val message: String) : CheckoutDialogState()

    /**
     * Only this state supplies its own title.
     */
    data class PlaceOrderError(val message: String, val title: String) : CheckoutDialogState()

    data class PromoError(val message: String) : CheckoutDialogState()

    object CheckoutDialogHidden : CheckoutDialogState()

    object ProcessingPayment : CheckoutDialogState()

    object NoSavedAddress : CheckoutDialogState()

    object HomeDeliveryUnavailable : CheckoutDialogState()
}
