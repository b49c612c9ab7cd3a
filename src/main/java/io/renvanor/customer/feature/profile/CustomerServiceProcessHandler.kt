package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceViewModel

/**
 * Forwards every customer service action to processAction without filtering, so the view model
 * decides how each one is handled.
 */
public final class CustomerServiceProcessHandler(private val customerServiceViewModel: CustomerServiceViewModel) : Function1<CustomerServiceViewModel.CustomerServiceAction, Unit> {
    public override operator fun invoke(p1: CustomerServiceViewModel.CustomerServiceAction) {
        val it: CustomerServiceViewModel.CustomerServiceAction = p1
        customerServiceViewModel.processAction(it);
    }
}
