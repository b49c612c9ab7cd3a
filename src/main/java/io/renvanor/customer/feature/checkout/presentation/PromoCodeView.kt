/*
 * Pairs the dialog state with the button label; both default to empty values.
 */
package io.renvanor.customer.feature.checkout.presentation

internal data class PromoCodeView(
    val promoCodeDialogState: PromoCodeDialogState = PromoCodeDialogState(),
    val promoCodeButtonLabel: String = ""
)
