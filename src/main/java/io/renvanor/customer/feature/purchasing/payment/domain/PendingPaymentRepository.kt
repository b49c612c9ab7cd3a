package io.renvanor.customer.feature.purchasing.payment.domain

import io.renvanor.customer.common.payments.domain.PaymentMethod2
import io.renvanor.customer.common.payments.domain.PaymentResult

/** Asks for the state of the payment last started for a basket (polling after a redirect). */
interface PendingPaymentRepository {
    suspend fun queryPayment(basketId: String, customerId: String?, paymentMethod: PaymentMethod2?): PaymentResult
}
