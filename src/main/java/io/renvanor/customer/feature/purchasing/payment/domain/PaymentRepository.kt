package io.renvanor.customer.feature.purchasing.payment.domain

import io.renvanor.customer.common.payments.domain.OrderDetails

/**
 * Hands the home container the order that the checkout created, once it is known.
 */
interface PaymentRepository {
    suspend fun awaitOrder(): Result<OrderDetails>
}
