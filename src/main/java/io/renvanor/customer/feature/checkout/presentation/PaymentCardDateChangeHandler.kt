/*
 * Expiry-date edit handler for the add-card form. It validates the typed text and writes the field
 * value, the card date and any error into the card state in one copy.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.purchasing.addcard.presentation.resources.AndroidAddCardResources

private class PaymentCardDateChangeHandler(private val viewModel: PaymentCardViewModel) : (String, String) -> Unit {

    override fun invoke(dateOnCard: String, dateInTextField: String) {
        val cardState = viewModel.cardState
        val saveEnabled = cardState.value
        // A collapsed range at the text length puts the cursor after the last character. For
        // example, "12/2" gives offset 4.
        val selectionRange = TextRange(dateInTextField.length)
        val expiryDateInTextField = TextFieldValue(dateInTextField, selection = selectionRange, composition = null)

        // The check uses the text-field string, not dateOnCard. A valid date gives null, which
        // clears any earlier error.
        val expiryDateError = if (viewModel.isInvalidExpiry(dateInTextField)) {
            (viewModel.addCardResources as AndroidAddCardResources).resources
                .getString(R.string.payments_add_card_invalid_date_error)
        } else null

        // copy keeps every other field of the current state.
        cardState.value = saveEnabled.copy(
            expiryDateInTextField = expiryDateInTextField,
            expiryDateOnCard = dateOnCard,
            expiryDateError = expiryDateError
        )
    }
}
