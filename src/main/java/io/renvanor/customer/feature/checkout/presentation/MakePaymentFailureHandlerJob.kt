/*
 * Reacts to a failed payment by building a message naming the location, deleting the pending order
 * and then refreshing the basket.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.feature.checkout.domain.PaymentException

/**
 * This is for handling payment failure
 */
private suspend fun makePaymentFailureHandlerJob(
    ex: Throwable,
    location: String,
    viewModel: CheckoutViewModel
) {
    // A user cancellation returns early, so the pending order and basket stay as they are.
    if (ex is PaymentException.PaymentCancelledByUser) return

    timber.log.a.a_7.c("Make payment error from $location")

    viewModel.pendingOrderRepository.deletePendingOrder()

    viewModel.refreshBasket()
}
