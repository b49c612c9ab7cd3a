/*
 * Fills the payment card state with a stored card's masked details when the screen opens on an
 * existing card. The card is fetched through the view model's checkout repository. On success, one
 * copy of the current state gets masked number, name and security code strings, the expiry date in
 * text-field and card form, the card id, all four fields set to read-only, and a new toolbar
 * title.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.ui.text.input.TextFieldValue
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.checkout.data.CreditCardResult
import io.renvanor.customer.feature.purchasing.addcard.presentation.resources.AndroidAddCardResources

internal suspend fun PaymentCardViewModel.previewCardCoroutine(cardId: String?) {
    // A null id or the "add card" value means a new card, and the state is left unchanged. A
    // failed fetch reaches the empty else branch and also changes nothing.
    if (cardId != null && cardId != "add card") {
        when (
            val result = checkoutRepository.getCreditCard(
                cardId,
                true
            )
        ) {
            is CreditCardResult.Success -> {
                val card = result.creditCard
                val number4Digits = "••••"

                val currentUiState = _uiState.value
                // Despite its name, this holds the expiry: the month followed by the year's last
                // two digits, so month "07" with year "2027" gives "0727".
                val cardNumberToText = TextFieldValue(
                    text = "${card.expiryMonth}${card.expiryYear?.takeLast(2)}"
                )
                // Three bullet groups, each followed by three tabs, then the last four digits. If
                // lastFour is null, a fourth bullet group takes its place.
                val cardNumberMasked =
                    "$number4Digits\t\t\t$number4Digits\t\t\t$number4Digits\t\t\t%s".format(
                        card.lastFourDigits ?: number4Digits
                    )

                val cardNumberOnCard =
                    "${card.expiryMonth}/${card.expiryYear?.takeLast(2)}"

                // The text-field form has twelve bullets and then the last four, so "4242" becomes
                // "••••••••••••4242".
                val cardNumberIncompleteMasked =
                    "••••••••••••%s".format(card.lastFourDigits ?: number4Digits)
                val nameOnCardMasked = "••••••••••"
                val ccv = " •••"
                val expiryDateOnCard = cardNumberOnCard
                // Setting isCardNumberEditable to false makes PaymentCardFooter show the delete
                // button instead of the save button. Fields not named here keep their current
                // values.
                _uiState.value = currentUiState.copy(
                    cardNumberInTextField = cardNumberIncompleteMasked,
                    cardNumberOnCard = cardNumberMasked,
                    nameOnCard = nameOnCardMasked,
                    nameInTextField = nameOnCardMasked,
                    expiryDateInTextField = cardNumberToText,
                    expiryDateOnCard = expiryDateOnCard,
                    ccv = ccv,
                    id = cardId,
                    isCardNumberEditable = false,
                    isCardHolderEditable = false,
                    isExpiryDateEditable = false,
                    isCCVEditable = false,
                    toolbarTitle = (resources as AndroidAddCardResources).resources
                        .getString(R.string.payments_profile_your_payment_methods_title)
                )
            }

            else -> {
            }
        }
    }
}

/** The stored card's last four digits under the name the preview reads them by. */
private val io.renvanor.customer.feature.purchasing.checkout.data.CreditCardData.lastFourDigits get() = lastFour
