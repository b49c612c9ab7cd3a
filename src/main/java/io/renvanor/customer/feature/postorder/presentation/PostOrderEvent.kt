/*
 * Declares the closed set of post-order screen events. The data classes carry an order id or a
 * phone number and compare by value, while the objects are single shared instances.
 */
package io.renvanor.customer.feature.postorder.presentation

sealed class PostOrderEvent {

    data class Launch(val orderId: String) : PostOrderEvent()
    data class CancelOrderConfirm(val orderId: String) : PostOrderEvent()
    data class OnCustomerServiceClicked(val orderId: String) : PostOrderEvent()
    object BackPressedEvent : PostOrderEvent()
    object RetryEvent : PostOrderEvent()
    object DismissEvent : PostOrderEvent()
    object RefreshEvent : PostOrderEvent()
    object ShowErrorEvent : PostOrderEvent()
    object NavigateBackEvent : PostOrderEvent()
    object OpenCustomerServiceEvent : PostOrderEvent()
    /**
     * Holds the number to dial, whereas the other payload events hold an order id.
     */
    data class CallRider(val phoneNumber: String) : PostOrderEvent()
}

/** The events under the name the screen's collector takes them by. */
typealias PostOrderEffect = PostOrderEvent
