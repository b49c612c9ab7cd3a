package io.renvanor.customer.feature.purchasing.addcard.presentation.model

/**
 * Holds the raw text of each field; nothing here validates or formats it.
 */
internal data class AddCardFormInput(
    val number: String,
    val securityCode: String,
    val expiry: String,
    val ownerName: String
)

/** The add-card view model's name for the form's input. */
internal typealias CardFormInput = AddCardFormInput
