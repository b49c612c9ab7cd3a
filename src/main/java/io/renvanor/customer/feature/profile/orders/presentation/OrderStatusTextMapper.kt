/*
 * Builds the one-line subtitle for an order card from the order's state, delivery type and ETA
 * window. The first matching branch wins. So canceled, completed and dispatch-failed orders get
 * their own texts before delivery type 1 or the ETA range is looked at.
 */
package io.renvanor.customer.feature.profile.orders.presentation

import android.content.res.Resources
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.customer.feature.postorder.domain.OrderState
import io.renvanor.customer.feature.postorder.presentation.mapper.DateFormatter
import io.renvanor.customer.feature.postorder.presentation.mapper.OrderStatusMapperInput
import java.time.Instant

class OrderStatusTextMapper(
    private val resources: Resources,
    private val dateMapper: DateFormatter,
    private val etaMapper: OrderStatusMapperInput,
) {
    fun toStatusText(orderDomainModel: OrderDomainModel): String {
        return when {
            orderDomainModel.status.orderState == OrderState.CANCELED -> {
                // Whether the customer cancelled only chooses between the two cancellation texts.
                if (orderDomainModel.canceledByCustomer) {
                    resources.getString(R.string.post_order_status_you_cancelled)
                } else {
                    resources.getString(R.string.post_order_status_we_cancelled)
                }
            }
            // A completed order with no delivered time yields an empty string instead of a
            // message. Otherwise the delivery time and then the date fill the template, in that
            // order.
            orderDomainModel.status.orderState == OrderState.COMPLETED -> {
                // delivered message
                orderDomainModel.status.statusOverview.deliveredTime?.let {
                    resources.getString(
                        R.string.post_order_card_subtitle_delivered,
                        dateMapper.formatTime(it),
                        dateMapper.formatDate(it),
                    )
                } ?: ""
            }
            orderDomainModel.status.orderState == OrderState.DISPATCH_FAILED -> {
                // failed message
                resources.getString(R.string.post_order_card_subtitle_delivery_failed)
            }
            // Delivery type 1 shows the promised time as its ETA and never reaches the range check
            // below.
            orderDomainModel.deliveryType == 1 -> {
                val time = dateMapper.formatTime(orderDomainModel.promisedTime)
                resources.getString(R.string.post_order_charter_eta, time)
            }
            else -> {
                // The window is shown only when both ends exist and its end is not yet past. For a
                // window ending at 14:30, a check at 14:10 gives the arriving-between text, while
                // a check at 14:40, or a missing end, gives the delayed text.
                val from = orderDomainModel.etaRange?.from
                val to = orderDomainModel.etaRange?.to
                if (from != null && to != null && to >= Instant.now()) {
                    // This branch formats times and looks up strings through etaMapper's own date
                    // formatter and resource provider, not through the constructor's resources and
                    // dateMapper.
                    val fromFormat = etaMapper.dateFormatter.formatTime(from)
                    val toFormat = etaMapper.dateFormatter.formatTime(to)
                    etaMapper.resourceProvider.resources.getString(
                        R.string.post_order_status_arriving_between_time,
                        fromFormat,
                        toFormat,
                    )
                } else {
                    etaMapper.resourceProvider.resources.getString(R.string.post_order_card_subtitle_delayed)
                }
            }
        }
    }
}
