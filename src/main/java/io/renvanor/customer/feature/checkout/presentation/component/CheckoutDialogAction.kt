package io.renvanor.customer.feature.checkout.presentation.component

/**
 * What a checkout dialog's buttons ask for (see checkoutDialog); Idle is the home screen's
 * "hide the checkout dialog".
 */
sealed class CheckoutDialogAction {
    object Idle : CheckoutDialogAction()
    object Dismiss : CheckoutDialogAction()
    object ConfirmPaymentError : CheckoutDialogAction()
    object AddNewAddress : CheckoutDialogAction()
}
