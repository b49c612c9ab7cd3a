/*
 * Holds the payment sheet rows; it defaults to none.
 */
package io.renvanor.customer.feature.checkout.presentation

data class PaymentMethodsViewState(
    val paymentItems: List<PaymentMethodViewState> = emptyList()
)
