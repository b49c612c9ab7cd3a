/*
 * Decides, for each polled payment status result, whether the poller's condition holds.
 */
package io.renvanor.customer.feature.purchasing.payment.domain

import io.renvanor.customer.common.payments.domain.CheckPaymentStatus
import io.renvanor.customer.common.payments.domain.PaymentStatus.PAYMENT_PENDING
import io.renvanor.customer.common.payments.domain.PaymentStatus.PAYMENT_SUCCESS
import io.renvanor.network.model.Result

internal object PaymentPollingCondition : (Result<CheckPaymentStatus>) -> Boolean {
  override fun invoke(result: Result<CheckPaymentStatus>): Boolean {
    return when (result) {
      is Result.Success -> result.value.run {
        // && binds before ||, so the condition is true for PAYMENT_PENDING, or for PAYMENT_SUCCESS
        // with no order id yet. Other statuses and any error give false.
        status == PAYMENT_PENDING ||
          status == PAYMENT_SUCCESS && orderId == null
      }
      else -> false
    }
  }
}
