/*
 * Polls a basket's payment status from the payment repository, with PaymentPollingCondition as the
 * poller's condition, and turns the final outcome into a PaymentResult. Basket, payment method,
 * user and endpoint attributes are put on the logger before polling, so later log lines carry
 * them. Success statuses become OrderCreated. Every other status, network error or polling
 * exception becomes PaymentFailed with a matching CheckoutError.
 */
package io.renvanor.customer.feature.purchasing.payment.domain

import com.obtador.thot.core.CoreLogger
import io.renvanor.common.utils.PollingUtils
import io.renvanor.customer.common.payments.domain.PaymentRepository
import io.renvanor.customer.common.payments.domain.PaymentResult
import io.renvanor.customer.common.payments.domain.PaymentStatus.GUEST_CARD_PAYING_ASSOCIATE_CONTEXT
import io.renvanor.customer.common.payments.domain.PaymentStatus.PAYMENT_FAILED
import io.renvanor.customer.common.payments.domain.PaymentStatus.PAYMENT_SUCCESS
import io.renvanor.customer.feature.checkout.domain.CheckoutError
import io.renvanor.network.model.Result
import java.util.concurrent.CancellationException

/**
 * Polls the payment status of a basket and maps the outcome to a [PaymentResult],
 * logging each step.
 */
class CheckPaymentStatusUseCase(
  private val poller: PollingUtils,
  private val paymentDetailsRepository: PaymentRepository,
  private val logger: CoreLogger,
) {

  @Suppress("ReturnCount")
  suspend operator fun invoke(
    basketId: String,
    userId: String?,
    paymentMethod: String?
  ): PaymentResult {
    logger.putAttribute("basketId", basketId)
    // A null payment method or user id is logged as an empty string.
    logger.putAttribute("paymentMethod", paymentMethod ?: "")
    logger.putAttribute("userId", userId ?: "")
    logger.putAttribute("endpoint", "PaymentQuery")

    logger.debug("Start calling /payment query", "payment")

    val pollingResult = poller.poll(
      condition = PaymentPollingCondition,
      block = { paymentDetailsRepository.fetchPaymentStatus(basketId) },
    )

    // Logs the inner result, or "null" when polling ended with an exception.
    logger.debug("/Payment query returned " + pollingResult.getOrNull(), "payment")

    // Each branch returns, so the exception checks below run only when polling produced no value.
    pollingResult.getOrNull()?.let { result ->
      when (result) {
        is Result.Success -> {
          val checkPaymentStatus = result.value
          return when (checkPaymentStatus.status) {
            // The guest card paying associate context status counts as success, like
            // PAYMENT_SUCCESS, and the order is reported with false as its second argument.
            PAYMENT_SUCCESS, GUEST_CARD_PAYING_ASSOCIATE_CONTEXT -> {
              logger.debug("/payment query succeeded", "payment")

              PaymentResult.OrderCreated(
                checkPaymentStatus.orderId!!,
                false
              )
            }
            PAYMENT_FAILED -> {
              logger.warn("/payment query returned FAILED", "payment", hashMapOf("failReason" to checkPaymentStatus.failReason))
              PaymentResult.PaymentFailed(
                CheckoutError.GenericError(checkPaymentStatus.failReason)
              )
            }
            else -> {
              // Any other status fails with the status's displayText as the error, while the log
              // line uses display().
              logger.warn("/payment query returned status : {status:${checkPaymentStatus.status.display()}}", "payment", hashMapOf("failReason" to checkPaymentStatus.failReason))
              PaymentResult.PaymentFailed(
                CheckoutError.GenericError(checkPaymentStatus.status.displayText())
              )
            }
          }
        }
        is Result.Error.UnknownError -> {
          // UnknownError is a network issue, as the log records it.
          logger.warn("/payment query network failed", "payment", hashMapOf("failReason" to "Network issue"))
          return PaymentResult.PaymentFailed(CheckoutError.NoConnection)
        }
        is Result.Error.HttpFail -> {
          logger.warn("/payment query http failed", "payment", hashMapOf("failReason" to (result.message ?: "")))
          return PaymentResult.PaymentFailed(CheckoutError.HttpFail(result.message))
        }
      }
    }

    // Polling failure
    pollingResult.exceptionOrNull()?.let { error ->
      if (error is CancellationException) {
        // On the JVM coroutine cancellation throws this exception type, so a cancelled poll
        // reaches the caller as a Timeout.
        logger.info("/payment query cancelled", "payment", hashMapOf("failReason" to "CancellationException"))
        return PaymentResult.PaymentFailed(CheckoutError.Timeout)
      } else {
        logger.warn("/payment query failed ($error)", "payment", hashMapOf("failReason" to "Exception thrown during polling : $error"))
        return PaymentResult.PaymentFailed(CheckoutError.ServerError)
      }
    }

    // Reached only when polling yields neither a value nor an exception.
    logger.warn("/payment query failed (unknown)", "payment", hashMapOf("failReason" to "Unknown"))
    return PaymentResult.PaymentFailed(CheckoutError.ServerError)
  }
}
