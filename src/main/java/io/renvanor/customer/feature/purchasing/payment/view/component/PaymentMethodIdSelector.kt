/*
 * Maps a payment method view state to its key, used as the list item's identity.
 */
package io.renvanor.customer.feature.purchasing.payment.view.component

import io.renvanor.customer.feature.checkout.presentation.PaymentMethodViewState

internal object PaymentMethodIdSelector: Function1<PaymentMethodViewState, String> {
    override fun invoke(paymentMethod: PaymentMethodViewState): String {
        return paymentMethod.key
    }
}
