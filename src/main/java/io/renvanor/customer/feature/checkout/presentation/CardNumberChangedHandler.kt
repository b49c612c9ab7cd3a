/*
 * Wraps each new card number in a CardNumberChanged action and forwards it to the payment card
 * view model's onAction.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.feature.checkout.presentation.PaymentCardViewModel.PaymentCardAction.CardNumberChanged

class CardNumberChangedHandler(
    private val viewModel: PaymentCardViewModel
) : (String) -> Unit {
    override fun invoke(cardNumber: String) {
        viewModel.onAction(CardNumberChanged(cardNumber))
    }
}
