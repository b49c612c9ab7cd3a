package io.renvanor.customer.feature.postorder.domain.model

/**
 * Fixed message with no order id or cause attached.
 */
class OrderDetailCacheException : Exception(
    "Order details have not been cached correctly"
)

/** The name the post-order view model catches it by. */
typealias OrderDetailsNotCachedException = OrderDetailCacheException
