/*
 * Passes each checkout action straight to processAction, the same forwarding as
 * ProcessActionReference.
 */
package io.renvanor.customer.feature.checkout.presentation

class ProcessCheckoutActionReference(private val viewModel: CheckoutViewModel) : (CheckoutAction) -> Unit {
    override fun invoke(action: CheckoutAction) {
        viewModel.processAction(action)
    }
}
