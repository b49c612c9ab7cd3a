/*
 * Keeps checkout's payment state in step with the view model's payment methods flow.
 */
package io.renvanor.customer.feature.checkout.presentation

import kotlinx.coroutines.flow.collectLatest

internal class ObservePaymentMethodsCoroutine(
    private val viewModel: CheckoutViewModel
) {
    suspend operator fun invoke() {
        // collectLatest cancels an emit still running when a newer list arrives, so only the
        // newest list finishes its write.
        viewModel.paymentMethods.paymentMethods.collectLatest(PaymentMethodsCollector(viewModel)::emit)
    }
}
