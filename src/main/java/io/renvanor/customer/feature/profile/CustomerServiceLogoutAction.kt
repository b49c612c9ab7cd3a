/*
 * Zero-argument callback that sends the Logout customer service action to the held view model on
 * every call, and does nothing else.
 */
package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceViewModel

public final class CustomerServiceLogoutAction(private val customerServiceViewModel: CustomerServiceViewModel) : Function0<Unit> {
    public override operator fun invoke(): Unit {
        customerServiceViewModel.processAction(CustomerServiceViewModel.CustomerServiceAction.Logout);
    }
}
