/*
 * Closed set of data-notification cases: two carry string identifiers or a failure reason, and two
 * are payload-free singletons.
 */
package io.renvanor.customer.cloudmessaging.datanotificationrelay

/**
 * Represents every valid data notification.
 */
sealed class DataNotification {

    data class PaymentFailed(val basketId: String, val failReason: String) : DataNotification()

    data class OrderCreated(val orderId: String, val basketId: String) : DataNotification()

    object EmptyNotification : DataNotification()

    object IgnoredNotification : DataNotification()
}
