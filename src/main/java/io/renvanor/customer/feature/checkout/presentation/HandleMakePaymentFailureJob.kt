/*
 * Suspends while the checkout view model's onMakePaymentFailed handles a failed payment.
 */
package io.renvanor.customer.feature.checkout.presentation

private suspend fun handleMakePaymentFailureJob(
    viewModel: CheckoutViewModel
) {
    viewModel.onMakePaymentFailed()
}
