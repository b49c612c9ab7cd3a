package io.renvanor.customer.feature.purchasing.payment.data

import io.renvanor.customer.common.payments.domain.OrderDetails
import io.renvanor.customer.feature.purchasing.order.domain.PendingOrderRepository
import io.renvanor.customer.feature.purchasing.order.ordercreationrelay.OrderCreationSource
import io.renvanor.customer.feature.purchasing.payment.domain.PaymentRepository
import kotlinx.coroutines.flow.first

/**
 * Waits for the next order id the relay carries and pairs it with the pending order stored on
 * this device (its basket and payment method; empty when none is stored).
 */
class PaymentRepositoryImpl(
    private val orderCreationSource: OrderCreationSource,
    private val pendingOrderRepository: PendingOrderRepository,
) : PaymentRepository {

    override suspend fun awaitOrder(): Result<OrderDetails> {
        val orderId = orderCreationSource.asFlow().first()
        return runCatching {
            val pendingOrder = pendingOrderRepository.getStoredPendingOrder()
            OrderDetails(orderId, pendingOrder?.basketId ?: "", pendingOrder?.paymentMethod ?: "")
        }
    }
}
