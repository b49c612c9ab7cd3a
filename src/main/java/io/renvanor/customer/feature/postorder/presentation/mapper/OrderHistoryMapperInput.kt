package io.renvanor.customer.feature.postorder.presentation.mapper

import io.renvanor.customer.feature.profile.orders.presentation.OrderStatusTextMapper

/**
 * Pairs date formatting with the mapper that turns order status into text.
 */
class OrderHistoryMapperInput(
    val dateFormatter: DateFormatter,
    val orderHistory: OrderStatusTextMapper
)

/** The view-model factory's name for the post-order state mapper's order mapper. */
typealias OrderDetailsMapper = OrderHistoryMapperInput
