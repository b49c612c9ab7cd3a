package io.renvanor.customer.feature.checkout.presentation

/**
 * A function object that forwards each text value to CheckoutViewModel as a DeliveryNoteChanged
 * event.
 */
private class PromoCodeHandler(
    private val viewModel: CheckoutViewModel
) : (String) -> Unit {
    override fun invoke(promoCodeValue: String) {
        viewModel.dispatch(CheckoutEvent.DeliveryNoteChanged(promoCodeValue))
    }
}
