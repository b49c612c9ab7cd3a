package io.renvanor.customer.feature.postorder.domain

enum class OrderState {
    CANCELED,
    COMPLETED,
    DISPATCH_ASSIGNED,
    DISPATCH_DELIVERING,
    DISPATCH_FAILED,
    DISPATCH_NEW,
    PRODUCTION_NEW,
    PRODUCTION_PROCESSING,
    /**
     * NA is a member, yet OrderStatusDomainModel.orderState may also be null.
     */
    NA
}

/** The order's state under the name the post-order view model reads it by. */
typealias OrderStatus = OrderState
