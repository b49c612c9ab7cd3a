package io.renvanor.customer.feature.purchasing.payment.domain

import io.renvanor.customer.common.payments.domain.PaymentMethod
import io.renvanor.customer.common.payments.domain.PaymentResult
import io.renvanor.customer.feature.checkout.domain.Basket

/** Pays a saved basket through the pay mutation (methods of the new payment infrastructure). */
interface PaymentProcessor {
    suspend fun pay(basket: Basket, paymentMethod: PaymentMethod, rawPaymentData: String?, paymentTokenType: String?): PaymentResult
}
