/*
 * Declares a suspending fetch of a user's payment methods as a Res result.
 */
package io.renvanor.customer.feature.purchasing.payment.domain

import io.renvanor.customer.common.payments.domain.PaymentMethod

interface PaymentMethodsDataSource {
    suspend fun fetchPaymentMethods(user: String): Res<List<PaymentMethod>, Error>
}
