/*
 * The actions that need an order carry its id: retrying, confirming a cancellation and contacting
 * the rider. Every other action is a plain object with no data.
 */
package io.renvanor.customer.feature.postorder.presentation

/** The post-order screen's user actions, as PostOrderViewModel.onAction handles them. */
sealed class PostOrderAction {
    data class Retry(val orderId: String) : PostOrderAction()
    object CancelOrderClicked : PostOrderAction()
    /**
     * Only the confirmed cancellation names an order. The preceding click carries no id.
     */
    data class CancelOrderConfirmed(val orderId: String) : PostOrderAction()
    object Refresh : PostOrderAction()
    object DismissOverlay : PostOrderAction()
    data class ContactRider(val orderId: String) : PostOrderAction()
    object Close : PostOrderAction()
    object CustomerSupportClicked : PostOrderAction()
    object OverlayClosed : PostOrderAction()
}
