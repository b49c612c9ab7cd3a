package io.renvanor.customer.feature.purchasing.payment.domain

import io.renvanor.customer.common.payments.domain.PaymentMethod
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

class PaymentMethods {
    /**
     * With replay = 1 the latest list stays in replayCache, so first() returns it at once.
     */
    val paymentMethods = MutableSharedFlow<List<PaymentMethod>>(replay = 1)

    // Returns null while nothing has been emitted yet, so the call never suspends waiting for a first value.
    suspend fun getSavedPaymentMethods(): List<PaymentMethod>? {
        return if (paymentMethods.replayCache.isNotEmpty()) paymentMethods.first() else null
    }

    /**
     * Null both before any emission and when no method is selected; the first selected one wins.
     */
    suspend fun getSelectedPaymentMethod(): PaymentMethod? = getSavedPaymentMethods()?.firstOrNull { it.isSelected }

    // The checkout view model's name for the saved methods.
    suspend fun getPaymentMethods(): List<PaymentMethod>? = getSavedPaymentMethods()
}
