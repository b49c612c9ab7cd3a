package io.renvanor.customer.feature.profile.orders.presentation

import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.customer.uicore.component.OrderSummaryCardUiModel

/**
 * Turns an order into the card the profile's Orders tab shows; OrderCardMapper implements it.
 */
interface OrdersRouter {
    fun toOrderCard(orderDomainModel: OrderDomainModel): OrderSummaryCardUiModel
}
