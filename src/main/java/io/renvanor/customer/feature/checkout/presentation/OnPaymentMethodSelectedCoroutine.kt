/*
 * Looks up a payment method id among the saved methods and dispatches that selection to the
 * checkout view model.
 */
package io.renvanor.customer.feature.checkout.presentation

internal class OnPaymentMethodSelectedCoroutine(private val viewModel: CheckoutViewModel, private val paymentMethodId: String) {

    suspend fun run() {
        viewModel.paymentMethods.getSavedPaymentMethods()?.let { paymentMethods ->
            val selectedPaymentMethod = paymentMethods.find { it.identifier == paymentMethodId }
            viewModel.dispatchAction(CheckoutAction.SelectPaymentMethod(selectedPaymentMethod, paymentMethods))
        }
    }
}
