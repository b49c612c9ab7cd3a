/*
 * Turns an order domain model into the summary card shown in the profile's orders list. The title
 * resource comes from PostOrderUiStateMapper and the subtitle from OrderStatusTextMapper. The
 * promised date is formatted here. The product area is chosen from the order state and from the
 * last status in the order's status overview.
 */
package io.renvanor.customer.feature.profile.orders.presentation

import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.customer.feature.postorder.domain.OrderState
import io.renvanor.customer.feature.postorder.presentation.mapper.DateFormatter
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiStateMapper
import io.renvanor.customer.uicore.component.OrderSummaryCardUiModel
import io.renvanor.customer.uicore.component.OrderSummaryCardUiModel.ProductContent
import java.time.ZoneId
import java.time.format.DateTimeFormatter

internal class OrderCardMapper(
    private val dateMapper: DateFormatter,
    private val statusTextMapper: OrderStatusTextMapper,
) : OrdersRouter {
    /**
     * Implements toOrderCard from OrdersRouter and builds a fresh card each time, with no state
     * kept between calls.
     */
    override fun toOrderCard(orderDomainModel: OrderDomainModel): OrderSummaryCardUiModel {
        val orderId = orderDomainModel.id
        val stateTitleRes = PostOrderUiStateMapper.statusTextRes(orderDomainModel.status.orderState)
        val statusText = statusTextMapper.toStatusText(orderDomainModel)

        // The calendar day is taken in the device's default zone and the month name in the date
        // formatter's locale. For example, an order promised on 5 March shows as "Mar 5" with an
        // English locale.
        val formatter = DateTimeFormatter.ofPattern("MMM d")
            .withLocale(dateMapper.locale)
            .withZone(ZoneId.systemDefault())
        val formattedDate = formatter.format(orderDomainModel.promisedTime)
        val orderState = orderDomainModel.status.orderState
        val overviewType = orderDomainModel.status.statusOverview.lastStatus
        // Branch order matters. Canceled and dispatch-failed orders get empty content even when
        // their last status is 6. Any other order with last status 6 lists its product images,
        // with null images dropped. Every remaining order shows the stages for its state.
        val productContent = when {
            orderState == OrderState.CANCELED || orderState == OrderState.DISPATCH_FAILED -> {
                // failed and canceled orders
                ProductContent.EmptyContent
            }
            overviewType == 6 -> {
                ProductContent.Images(
                    urls = orderDomainModel.productList.mapNotNull { it.image }
                )
            }
            else -> {
                ProductContent.Stages(
                    stages = PostOrderUiStateMapper.stages(orderDomainModel.status.orderState)
                )
            }
        }
        return OrderSummaryCardUiModel(
            id = orderId,
            stateTitle = stateTitleRes,
            statusDescription = statusText,
            promisedBy = formattedDate,
            productContent = productContent,
        )
    }
}
