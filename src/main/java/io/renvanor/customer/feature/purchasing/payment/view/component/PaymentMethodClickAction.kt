/*
 * Wraps a click callback with one payment method, so invoking it passes that method's key.
 */
package io.renvanor.customer.feature.purchasing.payment.view.component

import io.renvanor.customer.feature.checkout.presentation.PaymentMethodViewState

internal class PaymentMethodClickAction(
    private val onItemClick: (String) -> Unit,
    private val paymentMethod: PaymentMethodViewState,
): Function0<Unit> {
    /**
     * Reports the key, not the whole view state.
     */
    override fun invoke() {
        onItemClick(paymentMethod.key)
    }
}
