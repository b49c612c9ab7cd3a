package io.renvanor.customer.feature.checkout.domain

import io.renvanor.customer.common.payments.domain.PaymentMethod
import io.renvanor.customer.common.payments.domain.PaymentResult
import io.renvanor.customer.store.domain.Store
import javax.inject.Provider

/**
 * Creates the order of a saved basket by paying it with the selected method.
 */
interface OrderCreationRepository {
    /** The store orders are placed in (tracked with each order). */
    val configuration: Provider<Store>

    suspend fun createOrder(
        basket: Basket,
        paymentMethod: PaymentMethod,
        rawPaymentData: String?,
        paymentTokenType: String?,
        orderLongId: String?
    ): PaymentResult
}
