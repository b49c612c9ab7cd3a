/*
 * Function object that passes each checkout action it receives to the view model's processAction.
 */
package io.renvanor.customer.feature.checkout.presentation

class ProcessActionReference(private val viewModel: CheckoutViewModel) :
    (CheckoutAction) -> Unit {
    override fun invoke(action: CheckoutAction) {
        viewModel.processAction(action)
    }
}
