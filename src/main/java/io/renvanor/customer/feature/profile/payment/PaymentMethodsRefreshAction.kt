/*
 * Turns the view model's refresh into a plain no-argument callback that can be passed to retry
 * handlers.
 */
package io.renvanor.customer.feature.profile.payment

import io.renvanor.customer.feature.profile.payment.presentation.UserPaymentMethodsViewModel

class PaymentMethodsRefreshAction(private val viewModel: UserPaymentMethodsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
