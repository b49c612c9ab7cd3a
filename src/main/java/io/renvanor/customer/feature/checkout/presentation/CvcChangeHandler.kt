package io.renvanor.customer.feature.checkout.presentation

/**
 * A function object that passes each CVC string it receives, unchanged, to PaymentCardViewModel as
 * a CvcChanged action.
 */
private class CvcChangeHandler(
    private val viewModel: PaymentCardViewModel
) : (String) -> Unit {
    override fun invoke(cvc: String) {
        viewModel.dispatch(PaymentCardViewModel.PaymentCardAction.CvcChanged(cvc))
    }
}
