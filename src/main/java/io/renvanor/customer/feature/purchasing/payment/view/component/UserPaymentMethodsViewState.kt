/*
 * Bundles the payment methods view state with separate flags for loading and load failure.
 */
package io.renvanor.customer.feature.purchasing.payment.view.component

import io.renvanor.customer.feature.checkout.presentation.PaymentMethodsViewState

data class UserPaymentMethodsViewState(
    val paymentMethodsViewState: PaymentMethodsViewState,
    val showLoadingFail: Boolean,
    val showLoading: Boolean,
)
