/*
 * Immutable state of the payment card form. Each field keeps its text-field value next to its
 * on-card display, along with a nullable error and an editable flag, plus add and delete loading
 * flags and an optional dialog.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.ui.text.input.TextFieldValue

internal data class PaymentCardState(
    val cardNumberInTextField: String,
    val cardNumberOnCard: String,
    val nameOnCard: String,
    val nameInTextField: String,
    val expiryDateInTextField: TextFieldValue,
    val expiryDateOnCard: String,
    val ccv: String,
    val cardNumberError: String?,
    val nameError: String?,
    val expiryDateError: String?,
    val ccvError: String?,
    val isBackOfTheCardVisible: Boolean,
    val isButtonEnabled: Boolean,
    val addNewCardRequestLoading: Boolean,
    val deleteCardRequestLoading: Boolean,
    val id: String?,
    val isCardNumberEditable: Boolean,
    val isCardHolderEditable: Boolean,
    val isExpiryDateEditable: Boolean,
    val isCCVEditable: Boolean,
    val button: CardBrandDisplay,
    val toolbarTitle: String,
    val paymentCardDialogState: PaymentCardDialogState?,
)

/** The add-card view model's name for its form state. */
internal typealias CardFormState = PaymentCardState
