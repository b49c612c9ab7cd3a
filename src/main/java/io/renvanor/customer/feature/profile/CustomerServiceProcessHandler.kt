package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceViewModel

/**
 * Forwards every customer service action to processAction without filtering, so the view model
 * decides how each one is handled, then opens the customer service chat.
 */
public final class CustomerServiceProcessHandler(
    private val customerServiceViewModel: CustomerServiceViewModel,
    private val navigateToCustomerService: () -> Unit,
) : Function1<CustomerServiceViewModel.Action, Unit> {
    public override operator fun invoke(p1: CustomerServiceViewModel.Action) {
        val it: CustomerServiceViewModel.Action = p1
        customerServiceViewModel.onAction(it);
        navigateToCustomerService()
    }
}
