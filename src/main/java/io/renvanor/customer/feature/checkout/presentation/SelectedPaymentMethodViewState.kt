package io.renvanor.customer.feature.checkout.presentation

/**
 * View state representing a currently-selected payment method in the checkout summary row.
 *
 * @property title Display name of the payment method.
 * @property logoUrl URL to the payment method logo.
 * @property subtitle Supplemental line shown with the title.
 */
data class SelectedPaymentMethodViewState(
    val title: String = "",
    val logoUrl: String = "",
    val subtitle: String = ""
)
