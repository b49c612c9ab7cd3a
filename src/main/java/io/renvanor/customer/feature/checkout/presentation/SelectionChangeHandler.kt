package io.renvanor.customer.feature.checkout.presentation

/**
 * A function object that forwards each focus flag to CheckoutViewModel as a
 * DeliveryNoteFocusChanged event.
 */
private class SelectionChangeHandler(
    private val viewModel: CheckoutViewModel
) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        viewModel.dispatch(CheckoutEvent.DeliveryNoteFocusChanged(focused))
    }
}
