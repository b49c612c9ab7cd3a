/*
 * Two routes to the customer service view model share this name: a suspending function that turns
 * its events into navigation, and a class that passes callers' actions into it.
 */
package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceViewModel

/**
 * Opens the customer service chat each time the view model reports it can be opened, until
 * cancelled.
 */
internal suspend fun CustomerServiceProcessHandler(
    customerServiceViewModel: CustomerServiceViewModel,
    navigateToCustomerService: () -> Unit,
) = customerServiceViewModel.eventFlow.collect { event ->
    if (event is CustomerServiceViewModel.CustomerServiceEvent.OpenChat) navigateToCustomerService()
}

/**
 * Lets a caller hold only a function of Action instead of the view model; each call forwards its
 * action unchanged, with no filtering.
 */
public final class CustomerServiceProcessHandler(private val customerServiceViewModel: CustomerServiceViewModel) : Function1<CustomerServiceViewModel.Action, Unit> {
    public override operator fun invoke(action: CustomerServiceViewModel.Action) {
        val it: CustomerServiceViewModel.Action = action
        customerServiceViewModel.processAction(it);
    }
}
