/*
 * Acts as a (String) -> Unit callback that sends each expiry date to the view model.
 */
package io.renvanor.customer.feature.checkout.presentation

class ExpiryDateChangeHandler(
    private val viewModel: PaymentCardViewModel
) : (String) -> Unit {
    override fun invoke(expiryDate: String) {
        viewModel.onAction(PaymentCardViewModel.PaymentCardAction.ExpiryDateChanged(expiryDate))
    }
}
