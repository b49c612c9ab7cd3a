package io.renvanor.customer.feature.checkout.presentation

/**
 *  Forwards a card holder change to the [PaymentCardViewModel].
 */
internal class CardHolderChangeHandler(
    private val viewModel: PaymentCardViewModel
) : (String) -> Unit {

    /**
     * Sent on every change with the text unaltered, empty strings included.
     */
    override fun invoke(cardHolder: String) {
        viewModel.send(PaymentCardViewModel.PaymentCardAction.CardHolderChanged(cardHolder))
    }
}
