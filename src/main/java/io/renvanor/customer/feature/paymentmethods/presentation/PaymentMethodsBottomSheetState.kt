/*
 * Bottom-sheet state for payment methods, starting as loading with an empty list and no error.
 */
package io.renvanor.customer.feature.paymentmethods.presentation

import io.renvanor.customer.common.payments.domain.OldPaymentMethod

data class PaymentMethodsBottomSheetState(
    val paymentMethods: List<OldPaymentMethod> = emptyList(),
    val isLoading: Boolean = true,
    val isError: Boolean = false
)
