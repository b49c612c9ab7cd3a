package io.renvanor.customer.feature.purchasing.order.ordercreationrelay

/**
 * Write side of the order id relay; send may suspend while its buffer is full.
 */
interface OrderCreationSender {
  suspend fun send(orderId: String)
}

/** The checkout view model's name for the order-creation relay it hands a basket to. */
typealias PendingOrderPublisher = OrderCreationSender
