package io.renvanor.customer.feature.postorder.domain

/** An order with the status the post-order pollers are chosen by. */
data class OrderStatusUpdate(val order: OrderDomainModel, val status: OrderState?)

class OrderStatusProvider {
    fun statusUpdate(order: OrderDomainModel) = OrderStatusUpdate(order, order.status.orderState)
}
