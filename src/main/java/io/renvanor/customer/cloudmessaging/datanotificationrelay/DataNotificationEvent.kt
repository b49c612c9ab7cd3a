package io.renvanor.customer.cloudmessaging.datanotificationrelay

/**
 * What the messaging service reads off a data payload; the relay hands it on as a DataNotification.
 */
sealed class DataNotificationEvent {
    object OrderUpdate : DataNotificationEvent()

    data class OrderError(val basketId: String, val errorMessage: String) : DataNotificationEvent()

    data class OrderPlaced(val orderId: String, val basketId: String) : DataNotificationEvent()

    object Ignored : DataNotificationEvent()

    /**
     * An order update becomes IgnoredNotification: the home screen passes it by, the post-order
     * screen refreshes its order on it.
     */
    fun toDataNotification(): DataNotification = when (this) {
        is OrderError -> DataNotification.PaymentFailed(basketId = basketId, failReason = errorMessage)
        is OrderPlaced -> DataNotification.OrderCreated(orderId = orderId, basketId = basketId)
        OrderUpdate, Ignored -> DataNotification.IgnoredNotification
    }
}
