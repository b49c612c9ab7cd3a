/*
 * The intents for fetching the order and cancelling it carry the order id. All the others are
 * objects with no data.
 */
package io.renvanor.customer.feature.postorder.presentation

/** The post-order screen's intents, as PostOrderViewModel.onIntent carries them out. */
sealed class PostOrderIntentEvent {
    data class FetchPostOrderInfo(val orderId: String) : PostOrderIntentEvent()
    data class CancelOrder(val orderId: String) : PostOrderIntentEvent()
    object ClearPopUp : PostOrderIntentEvent()
    object BackToStore : PostOrderIntentEvent()
    object DismissEstimatedDeliveryTimeDialog : PostOrderIntentEvent()
    object OnCallRider : PostOrderIntentEvent()
    object OnTooltipClicked : PostOrderIntentEvent()
    /**
     * Unlike CancelOrder, this intent names no order.
     */
    object OnCancelOrder : PostOrderIntentEvent()
}
