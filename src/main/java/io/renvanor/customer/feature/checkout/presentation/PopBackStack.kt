/*
 * Payment card effect whose defaults ask for a payment method refresh and no snackbar.
 */
package io.renvanor.customer.feature.checkout.presentation

data class PopBackStack(
    val refreshPaymentMethods: Boolean = true,
    val showErrorSnackbar: Boolean = false,
    val showSuccessSnackbar: Boolean = false,
) : PaymentCardViewModel.PaymentCardEffect
