/*
 * Maps checkout dialog actions onto the view model state. Idle replaces the state with a copy
 * whose checkout dialog is hidden, and every other action is ignored.
 */
package io.renvanor.customer.feature.home

import io.renvanor.customer.feature.checkout.presentation.component.CheckoutDialogAction
import io.renvanor.customer.feature.checkout.presentation.component.CheckoutDialogHidden

class PaymentDialogActionHandler(
    private val viewModel: HomeScreenContainerViewModel,
) : Function1<CheckoutDialogAction, Unit> {
    override fun invoke(action: CheckoutDialogAction) {
        when (action) {
            is CheckoutDialogAction.Idle -> viewModel.mutableState.value = viewModel.mutableState.value.copy(
                checkoutDialogState = CheckoutDialogHidden
            )
            else -> {}
        }
    }
}
