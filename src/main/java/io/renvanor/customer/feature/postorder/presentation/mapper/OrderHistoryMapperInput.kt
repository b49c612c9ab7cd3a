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

/** The post-order state mapper under the name the view model takes it by. */
typealias PostOrderUiStateMapper = io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiStateMapper
