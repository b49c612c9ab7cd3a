package io.renvanor.customer.feature.checkout.presentation

/**
 * The card brand the card preview shows; a new form shows none.
 */
sealed class CardBrandDisplay {
    object NoCardBrand : CardBrandDisplay()
}
