package io.renvanor.customer.feature.postorder.presentation.mapper

import io.renvanor.customer.feature.profile.orders.presentation.OrderStatusTextMapper

/**
 * Pairs date formatting with the mapper that turns order status into text.
 */
class OrderHistoryMapperInput(
    val dateFormatter: DateFormatter,
    val orderHistory: OrderStatusTextMapper
)
