/*
 * Forwards a string to the view model as a DeliveryOfferSelected event.
 */
package io.renvanor.customer.feature.checkout.presentation

private class PaginationInputTypeAdapter(private val viewModel: CheckoutViewModel) : (String) -> Unit {
    override fun invoke(type: String) {
        viewModel.onEvent(CheckoutEvent.DeliveryOfferSelected(type))
    }
}
