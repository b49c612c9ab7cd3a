/*
 * Wraps a card form state as a no-argument callback; each call builds an AddCardFormInput from the
 * form's card number, CVV, name and the expiry held in the expiry field's value, then passes it to
 * onSubmit.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.feature.purchasing.addcard.presentation.model.AddCardFormInput

private class AddCardSubmitAction(
    private val onSubmit: (AddCardFormInput) -> Unit,
    private val form: PaymentCardUiState,
) : () -> Unit {
    override fun invoke() {
        onSubmit(
            AddCardFormInput(
                cardNumber = form.cardNumberInTextField,
                cvv = form.ccv,
                expiryDate = form.expiryDateInTextField.value.expiry,
                cardName = form.nameInTextField
            )
        )
    }
}
