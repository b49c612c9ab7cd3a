/*
 * Turns pending-orders query data into order details, one per pending order, copying its id and
 * basket id.
 */
package io.renvanor.customer.feature.purchasing.payment.data

import io.renvanor.customer.common.payments.domain.OrderDetails
import io.renvanor.graphql.PendingOrdersQuery

internal object OrderDetailsMapper :
  Function1<PendingOrdersQuery.Data?, List<OrderDetails>> {
  /**
   * Null data throws IllegalArgumentException. A missing payment or payment type gives the payment
   * method "Unknown".
   */
  override fun invoke(data: PendingOrdersQuery.Data?): List<OrderDetails> =
    requireNotNull(data).userPendingOrders.map { data ->
      OrderDetails(
        orderId = data.id,
        basketId = data.basketId,
        paymentMethod = data.payment?.type?.name ?: "Unknown"
      )
    }
}
