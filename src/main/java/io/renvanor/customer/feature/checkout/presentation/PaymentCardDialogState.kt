/*
 * Payment card dialog content; by default all text is empty and the action is Reset.
 */
package io.renvanor.customer.feature.checkout.presentation

internal data class PaymentCardDialogState(
    val title: String = "",
    val body: String = "",
    val buttonText: String = "",
    val action: PaymentCardViewModel.Action = PaymentCardViewModel.Action.Reset
)
